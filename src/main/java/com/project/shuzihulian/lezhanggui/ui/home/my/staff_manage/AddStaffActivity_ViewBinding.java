/*
 * Connects AddStaffActivity's annotated fields and click handlers to views under a root view,
 * which defaults to the window's decor view. Every lookup is required, so a missing id or a view
 * of the wrong type throws during construction. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which filters rapid repeated taps, before they reach
 * selecteStaffType, chooseStaffStore or keep. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private AddStaffActivity target;

  /**
   * Click-source views are kept only so unbind can remove their listeners.
   */
  private View view2131165383;

  private View view2131165382;

  private View view2131165240;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // Without an explicit root, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    target.tvStaffType = Utils.findRequiredViewAsType(source, R.id.tv_staff_type, "field 'tvStaffType'", TextView.class);
    target.editStaffName = Utils.findRequiredViewAsType(source, R.id.edit_staff_name, "field 'editStaffName'", EditText.class);
    target.editStaffPhone = Utils.findRequiredViewAsType(source, R.id.edit_staff_phone, "field 'editStaffPhone'", EditText.class);
    target.tvStaffStore = Utils.findRequiredViewAsType(source, R.id.tv_staff_store, "field 'tvStaffStore'", TextView.class);
    target.editStaffPsw = Utils.findRequiredViewAsType(source, R.id.edit_staff_psw, "field 'editStaffPsw'", EditText.class);
    // The description string appears only in the exception thrown when the view is missing.
    view2131165383 = Utils.findRequiredView(source, R.id.lin_staff_type, "method 'selecteStaffType'");
    view2131165383.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteStaffType();
      }
    });
    view2131165382 = Utils.findRequiredView(source, R.id.lin_staff_store, "method 'chooseStaffStore'");
    view2131165382.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStaffStore();
      }
    });
    view2131165240 = Utils.findRequiredView(source, R.id.bt_keep, "method 'keep'");
    view2131165240.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStaffActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaffType = null;
    target.editStaffName = null;
    target.editStaffPhone = null;
    target.tvStaffStore = null;
    target.editStaffPsw = null;

    // The listeners hold the target, so removing them releases the activity.
    view2131165383.setOnClickListener(null);
    view2131165383 = null;
    view2131165382.setOnClickListener(null);
    view2131165382 = null;
    view2131165240.setOnClickListener(null);
    view2131165240 = null;
  }
}
