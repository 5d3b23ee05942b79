/*
 * Fills MemberListActivity's three bound view fields from its layout and clears them on unbind.
 * findRequiredViewAsType fails at bind time if an id is missing or its view has another class.
 * unbind may run only once, and it nulls the fields so the activity stops holding the views.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.recyclerMemberList = Utils.findRequiredViewAsType(source, R.id.recycler_member_list, "field 'recyclerMemberList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the binding forgets the activity.
    MemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputCondition = null;
    target.btSearch = null;
    target.recyclerMemberList = null;
  }
}
