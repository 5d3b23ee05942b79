/*
 * Attaches MemberFragment's three click handlers to views in the member layout and removes them
 * again. No fragment fields are assigned, since the fragment declares no bound views. The views
 * are kept here only so unbind can clear their listeners. unbind works once and throws when called
 * after the bindings were cleared.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  private View toTotalMemberClick;
  private View memberStatisticsClick;
  private View orderRecordClick;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view; a missing id
    // fails here with that text.
    view = Utils.findRequiredView(source, R.id.tv_total_member, "method 'toTotalMember'");
    toTotalMemberClick = view;
    // Debounced, so rapid repeat taps do not open the member list more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTotalMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_statistics, "method 'memberStatistics'");
    memberStatisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_record, "method 'OrderRecord'");
    orderRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OrderRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No fragment fields need nulling, so target is checked and cleared directly without copying
    // it to a local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    toTotalMemberClick.setOnClickListener(null);
    toTotalMemberClick = null;
    memberStatisticsClick.setOnClickListener(null);
    memberStatisticsClick = null;
    orderRecordClick.setOnClickListener(null);
    orderRecordClick = null;
  }
}
