/*
 * Connects AddGroupActivity's store row to its selecteStore handler and later undoes that link.
 * The one-argument constructor searches the activity's decor view. unbind must run once, and it
 * clears both the target and the held row.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View linSelecteStoreView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_selecte_store, "method 'selecteStore'");
    linSelecteStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    linSelecteStoreView.setOnClickListener(null);
    linSelecteStoreView = null;
  }
}
