/*
 * Binds GroupManageActivity's save button and three edit fields to its fields, and the save button
 * and store row to keep and SelecteStore. unbind releases everything once: it nulls the activity's
 * view fields, removes both click listeners and drops the held views.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  private View relaSelecteStoreView;

  private View btKeepView;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // The save button serves as both a field and a click target, so one lookup feeds both;
    // findRequiredView fails with the given description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'keep'");
    target.btKeep = Utils.castView(view, R.id.bt_keep, "field 'btKeep'", Button.class);
    btKeepView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not start
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keep();
      }
    });
    target.editStoreGroup = Utils.findRequiredViewAsType(source, R.id.edit_store_group, "field 'editStoreGroup'", EditText.class);
    target.editStoreFzr = Utils.findRequiredViewAsType(source, R.id.edit_store_fzr, "field 'editStoreFzr'", EditText.class);
    target.editStorePhone = Utils.findRequiredViewAsType(source, R.id.edit_store_phone, "field 'editStorePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_selecte_store, "method 'SelecteStore'");
    relaSelecteStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelecteStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageActivity target = this.target;
    // Copying target to a local first lets the fields be cleared after the binding's own reference
    // is dropped; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btKeep = null;
    target.editStoreGroup = null;
    target.editStoreFzr = null;
    target.editStorePhone = null;

    relaSelecteStoreView.setOnClickListener(null);
    relaSelecteStoreView = null;
    btKeepView.setOnClickListener(null);
    btKeepView = null;
  }
}
