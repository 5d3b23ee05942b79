/*
 * ButterKnife binding for StaffManageListActivity: the constructor stores twelve views from the
 * root in the activity's fields and connects four of them to handlers through debounced click
 * listeners. It keeps those four views privately so unbind can detach their listeners after
 * clearing the fields. A missing view, or one of another type, throws during binding.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManageListActivity_ViewBinding implements Unbinder {
  private StaffManageListActivity target;

  /**
   * Kept only so unbind can remove the listener set on each view.
   */
  private View imgRightView;

  private View linNoMessageView;

  private View linStoreMessageView;

  private View btSearchView;

  @UiThread
  public StaffManageListActivity_ViewBinding(StaffManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageListActivity_ViewBinding(final StaffManageListActivity target, View source) {
    this.target = target;

    View view;
    // The field toolTitle is the view with id title, cast to Toolbar; BaseActivity.setTitleBgColor
    // looks up the same id.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolTitle'", Toolbar.class);
    // findRequiredView gets the raw view for the listener and castView then checks that it is an
    // ImageView, so the id is searched only once.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'addGroup'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // Debounced: a second tap before the re-enable message has passed through the main thread is
    // ignored, so a quick double tap runs addGroup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.recyclerGroupList = Utils.findRequiredViewAsType(source, R.id.recycler_group_list, "field 'recyclerGroupList'", RecyclerView.class);
    // The empty-state layout is itself clickable and calls moMessageAddGroup.
    view = Utils.findRequiredView(source, R.id.lin_no_message, "field 'linNoMessage' and method 'moMessageAddGroup'");
    target.linNoMessage = Utils.castView(view, R.id.lin_no_message, "field 'linNoMessage'", LinearLayout.class);
    linNoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moMessageAddGroup();
      }
    });
    target.smartGroupList = Utils.findRequiredViewAsType(source, R.id.smart_group_list, "field 'smartGroupList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_store_message, "field 'linStoreMessage' and method 'clickGone'");
    target.linStoreMessage = Utils.castView(view, R.id.lin_store_message, "field 'linStoreMessage'", LinearLayout.class);
    linStoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGone();
      }
    });
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.checkStoreSelecte = Utils.findRequiredViewAsType(source, R.id.check_store_selecte, "field 'checkStoreSelecte'", CheckBox.class);
    // img_back_black is bound as a field only; BaseActivity's back handling looks for img_back,
    // not this id.
    target.imgBackBlack = Utils.findRequiredViewAsType(source, R.id.img_back_black, "field 'imgBackBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // linNoMessage2 is bound without a handler, unlike linNoMessage.
    target.linNoMessage2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'linNoMessage2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind fails with IllegalStateException.
    StaffManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.imgRight = null;
    target.editInputCondition = null;
    target.recyclerGroupList = null;
    target.linNoMessage = null;
    target.smartGroupList = null;
    target.linStoreMessage = null;
    target.recyclerStoreList = null;
    target.checkStoreSelecte = null;
    target.imgBackBlack = null;
    target.btSearch = null;
    target.linNoMessage2 = null;

    // Each listener holds the activity through the final target captured in the constructor, so
    // detaching it removes the view's path back to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    linNoMessageView.setOnClickListener(null);
    linNoMessageView = null;
    linStoreMessageView.setOnClickListener(null);
    linStoreMessageView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
