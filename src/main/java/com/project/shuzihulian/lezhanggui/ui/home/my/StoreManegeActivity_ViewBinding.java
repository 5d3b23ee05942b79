/*
 * Looks up StoreManegeActivity's form views under a root view, assigns them to its fields and
 * sends debounced bt_keep clicks to keep(). unbind() reverses all of this and can run only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

/**
 * Binds the five form views of StoreManegeActivity and the save click.
 */
public class StoreManegeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private StoreManegeActivity target;

  private View btKeepView;

  @UiThread
  public StoreManegeActivity_ViewBinding(StoreManegeActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManegeActivity_ViewBinding(final StoreManegeActivity target, View source) {
    this.target = target;

    target.editStoreName = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'editStoreName'", EditText.class);
    target.editStorePhone = Utils.findRequiredViewAsType(source, R.id.edit_store_phone, "field 'editStorePhone'", EditText.class);
    target.editStoreAddress = Utils.findRequiredViewAsType(source, R.id.edit_store_address, "field 'editStoreAddress'", EditText.class);
    target.tvGroupSize = Utils.findRequiredViewAsType(source, R.id.tv_group_size, "field 'tvGroupSize'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'keep'");
    target.btKeep = Utils.castView(view, R.id.bt_keep, "field 'btKeep'", Button.class);
    // The button is also held here so unbind() can remove its click listener.
    btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManegeActivity target = this.target;
    // Calling unbind() a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editStoreName = null;
    target.editStorePhone = null;
    target.editStoreAddress = null;
    target.tvGroupSize = null;
    target.btKeep = null;

    // Clearing the listener stops the button from reaching the activity after unbind.
    btKeepView.setOnClickListener(null);
    btKeepView = null;
  }
}
