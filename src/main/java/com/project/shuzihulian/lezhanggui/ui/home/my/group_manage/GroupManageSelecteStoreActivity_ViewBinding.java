/*
 * Assigns GroupManageSelecteStoreActivity's four bound views by finding each id under a source
 * view. The one-argument constructor searches the activity's decor view. No click listeners are
 * set here, so unbind only nulls the four fields. It throws if it is called a second time.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupManageSelecteStoreActivity_ViewBinding implements Unbinder {
  private GroupManageSelecteStoreActivity target;

  @UiThread
  public GroupManageSelecteStoreActivity_ViewBinding(GroupManageSelecteStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageSelecteStoreActivity_ViewBinding(GroupManageSelecteStoreActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with its description if the id is missing from the layout or the view has
    // another type. A layout without one of these ids therefore fails when the activity binds.
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.smartStoreList = Utils.findRequiredViewAsType(source, R.id.smart_store_list, "field 'smartStoreList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageSelecteStoreActivity target = this.target;
    // Clearing target first makes a repeated unbind detectable; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputCondition = null;
    target.btSearch = null;
    target.recyclerStoreList = null;
    target.smartStoreList = null;
  }
}
