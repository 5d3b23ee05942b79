/*
 * Connects MyFragment to its inflated layout. The constructor finds each required view in source,
 * stores it in the fragment's fields, and attaches debounced click listeners that call
 * toUserInformation and toMessage. unbind reverses this exactly once: it clears the fields and
 * detaches the listeners.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These two clickable views are kept so unbind can remove their listeners.
   */
  private View relaInformationView;
  private View imgMessageView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // from source.
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", RecyclerView.class);
    target.imgMyPic = Utils.findRequiredViewAsType(source, R.id.img_my_pic, "field 'imgMyPic'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessageLeft = Utils.findRequiredViewAsType(source, R.id.tv_message_left, "field 'tvMessageLeft'", TextView.class);
    target.tvMessageRight = Utils.findRequiredViewAsType(source, R.id.tv_message_right, "field 'tvMessageRight'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_center, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rela_information, "method 'toUserInformation'");
    relaInformationView = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another one, so
    // a double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'toMessage'");
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Because target is cleared just below, a second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call is caught by the check above.
    this.target = null;

    target.myRecycler = null;
    target.imgMyPic = null;
    target.tvStoreName = null;
    target.tvName = null;
    target.tvMessageLeft = null;
    target.tvMessageRight = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their references to target, and the view references are then
    // released.
    relaInformationView.setOnClickListener(null);
    relaInformationView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
  }
}
