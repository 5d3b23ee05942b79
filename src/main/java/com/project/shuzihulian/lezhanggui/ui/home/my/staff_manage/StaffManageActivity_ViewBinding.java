/*
 * Binds StaffManageActivity's seven view fields under a root view, which defaults to the window's
 * decor view, and sends debounced clicks on tv_right to edit(). tv_right is both a field and a
 * click source, so it is found once and then cast. unbind nulls every field, removes the single
 * listener and throws if called a second time.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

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

public class StaffManageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated call is detected.
   */
  private StaffManageActivity target;

  /**
   * The tv_right view is kept so unbind can detach its click listener.
   */
  private View view2131165630;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // Without an explicit root, lookups run in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'edit'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131165630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.editStaffName = Utils.findRequiredViewAsType(source, R.id.edit_staff_name, "field 'editStaffName'", EditText.class);
    target.editStaffPhone = Utils.findRequiredViewAsType(source, R.id.edit_staff_phone, "field 'editStaffPhone'", EditText.class);
    target.editStaffType = Utils.findRequiredViewAsType(source, R.id.edit_staff_type, "field 'editStaffType'", EditText.class);
    target.editStoreName = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'editStoreName'", EditText.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvStaffPsw = Utils.findRequiredViewAsType(source, R.id.tv_staff_psw, "field 'tvStaffPsw'", TextView.class);
    // btKeep is bound as a field only; no click handler is wired to it.
    target.btKeep = Utils.findRequiredViewAsType(source, R.id.bt_keep, "field 'btKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    // A repeated unbind fails immediately instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.editStaffName = null;
    target.editStaffPhone = null;
    target.editStaffType = null;
    target.editStoreName = null;
    target.tvGroup = null;
    target.tvStaffPsw = null;
    target.btKeep = null;

    // Removing the listener drops its reference to the activity captured in doClick.
    view2131165630.setOnClickListener(null);
    view2131165630 = null;
  }
}
