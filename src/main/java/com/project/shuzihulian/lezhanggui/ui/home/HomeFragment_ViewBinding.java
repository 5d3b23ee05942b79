/*
 * Connects HomeFragment's bound fields and click methods to the inflated home layout, and later
 * disconnects them. Six views get click listeners that call the matching fragment method. Three
 * more, the two figure text views and the refresh layout, are only looked up and stored. Each
 * clicked view is also kept in a field here so unbind can remove its listener. unbind may be
 * called once; a second call throws IllegalStateException.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private HomeFragment target;

  /**
   * One field per clicked view, used only by unbind to remove the listener set in the constructor.
   */
  private View hideOrVisiClick;
  private View billClick;
  private View memberRechargeClick;
  private View refundClick;
  private View scavengingClick;
  private View makeQRcodeClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw with this description naming the field and
    // method, which points at the layout that no longer matches.
    view = Utils.findRequiredView(source, R.id.bt_make_QRcode, "field 'btMakeQRcode' and method 'makeQRcode'");
    target.btMakeQRcode = Utils.castView(view, R.id.bt_make_QRcode, "field 'btMakeQRcode'", Button.class);
    makeQRcodeClick = view;
    // Debounced, so a second tap arriving in quick succession is ignored and makeQRcode is not run
    // twice for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeQRcode();
      }
    });
    // The eye icon's click runs priceHideOrVisi, which toggles masking of the income and order
    // count.
    view = Utils.findRequiredView(source, R.id.img_hide_or_visi, "field 'imgHideOrVisi' and method 'priceHideOrVisi'");
    target.imgHideOrVisi = Utils.castView(view, R.id.img_hide_or_visi, "field 'imgHideOrVisi'", ImageView.class);
    hideOrVisiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceHideOrVisi();
      }
    });
    // No click handler, so lookup and cast happen in one call that throws if the view is missing
    // or not a TextView.
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'bill'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    billClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bill();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_recharge, "field 'tvMemberRecharge' and method 'memberRecharge'");
    target.tvMemberRecharge = Utils.castView(view, R.id.tv_member_recharge, "field 'tvMemberRecharge'", TextView.class);
    memberRechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'refund'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    refundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scavenging, "field 'imgScavenging' and method 'scavenging'");
    target.imgScavenging = Utils.castView(view, R.id.img_scavenging, "field 'imgScavenging'", ImageView.class);
    scavengingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scavenging();
      }
    });
    // HomeFragment's initViews sets a listener on this view, so binding must complete before
    // initViews runs.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws here instead of failing on the already-null
    // click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null; HomeFragment's posted network callbacks
    // check getView() before touching them.
    target.btMakeQRcode = null;
    target.imgHideOrVisi = null;
    target.tvTodayIncome = null;
    target.tvOrderNumber = null;
    target.tvBill = null;
    target.tvMemberRecharge = null;
    target.tvRefund = null;
    target.imgScavenging = null;
    target.refreshLayout = null;

    // Removing each listener drops the view's link back to the fragment through the anonymous
    // listener.
    hideOrVisiClick.setOnClickListener(null);
    hideOrVisiClick = null;
    billClick.setOnClickListener(null);
    billClick = null;
    memberRechargeClick.setOnClickListener(null);
    memberRechargeClick = null;
    refundClick.setOnClickListener(null);
    refundClick = null;
    scavengingClick.setOnClickListener(null);
    scavengingClick = null;
    makeQRcodeClick.setOnClickListener(null);
    makeQRcodeClick = null;
  }
}
