/*
 * Butter Knife binding for UserInformationActivity. The constructor looks up seven TextViews and
 * two buttons in the source view and assigns the TextViews to the activity's fields. It wires the
 * buttons to changePsw and goOutLogin through debouncing click listeners, and unbind reverses all
 * of this. Every lookup is required, so a layout missing one of these ids fails while binding.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private UserInformationActivity target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view2131165232;

  private View view2131165238;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted text names the field in the error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvUserGroup = Utils.findRequiredViewAsType(source, R.id.tv_user_group, "field 'tvUserGroup'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_change_psw, "method 'changePsw'");
    view2131165232 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the password
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_out, "method 'goOutLogin'");
    view2131165238 = view;
    // Debounced the same way, so a double tap does not stack two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOutLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserType = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvUserGroup = null;
    target.tvGroupType = null;

    // Removing the listener drops the anonymous class's reference to the activity before the field
    // is cleared.
    view2131165232.setOnClickListener(null);
    view2131165232 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
  }
}
