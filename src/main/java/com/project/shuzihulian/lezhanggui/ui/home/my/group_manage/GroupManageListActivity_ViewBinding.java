/*
 * Wires GroupManageListActivity's layout to the activity. Each view is looked up by resource id in
 * a source view and stored in the activity's field, and four clickable views get listeners that
 * call the activity's handler methods. The one-argument constructor uses the window's decor view
 * as that source. The four click views are also kept in private fields so that unbind can detach
 * their listeners after it nulls every bound field on the activity. Unbind may run only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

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

public class GroupManageListActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. Unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private GroupManageListActivity target;

  /**
   * Each of these four fields holds a clickable view only so that unbind can remove its listener
   * later.
   */
  private View imgRightView;

  private View btSearchView;

  private View btAddGroupView;

  private View tvGoneView;

  @UiThread
  public GroupManageListActivity_ViewBinding(GroupManageListActivity target) {
    // The decor view is the root of the whole window, so every id bound below is searched for
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageListActivity_ViewBinding(final GroupManageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and method so that the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'addGroup'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap calls addGroup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
    // findRequiredViewAsType finds and casts in one step, and fails with the description if the
    // view is missing or has a different type.
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.recyclerGroupList = Utils.findRequiredViewAsType(source, R.id.recycler_group_list, "field 'recyclerGroupList'", RecyclerView.class);
    target.smartGroupList = Utils.findRequiredViewAsType(source, R.id.smart_group_list, "field 'smartGroupList'", SmartRefreshLayout.class);
    target.linNoMessage = Utils.findRequiredViewAsType(source, R.id.lin_no_message, "field 'linNoMessage'", LinearLayout.class);
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.linStoreMessage = Utils.findRequiredViewAsType(source, R.id.lin_store_message, "field 'linStoreMessage'", LinearLayout.class);
    target.checkStoreSelecte = Utils.findRequiredViewAsType(source, R.id.check_store_selecte, "field 'checkStoreSelecte'", CheckBox.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolTitle'", Toolbar.class);
    target.linNoMessage2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'linNoMessage2'", LinearLayout.class);
    // bt_add_group and tv_gone bind a click method but no field, so only the private fields here
    // keep a reference to them.
    view = Utils.findRequiredView(source, R.id.bt_add_group, "method 'moMessageAddGroup'");
    btAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moMessageAddGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gone, "method 'clickGone'");
    tvGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageListActivity target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.editInputCondition = null;
    target.btSearch = null;
    target.recyclerGroupList = null;
    target.smartGroupList = null;
    target.linNoMessage = null;
    target.recyclerStoreList = null;
    target.linStoreMessage = null;
    target.checkStoreSelecte = null;
    target.toolTitle = null;
    target.linNoMessage2 = null;

    // The listeners are cleared because the anonymous listeners hold the activity; leaving them
    // attached keeps it reachable from its views.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btAddGroupView.setOnClickListener(null);
    btAddGroupView = null;
    tvGoneView.setOnClickListener(null);
    tvGoneView = null;
  }
}
