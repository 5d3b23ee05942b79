/*
 * Wires an OrderDetailsActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields and attaches debounced click listeners that forward to the
 * activity's print and refund methods; unbind undoes all of it. The views that carry listeners are
 * also kept in this object's own fields, so unbind can detach them even though the refund button
 * has no field on the activity. The one-argument constructor searches the window's decor view, so
 * the content view must already be set or the required lookups throw. The target field doubles as
 * the bound flag, so unbind may run only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second unbind throws instead of nulling the
   * fields twice.
   */
  private OrderDetailsActivity target;

  private View btPrintView;

  private View btRefundView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view is not a TextView. The quoted
    // string names the field in that error.
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvReceivedPrice = Utils.findRequiredViewAsType(source, R.id.tv_received_price, "field 'tvReceivedPrice'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tvCashierName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The print button both fills a field and gets a listener. It is therefore found once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_print, "field 'btPrint' and method 'print'");
    target.btPrint = Utils.castView(view, R.id.bt_print, "field 'btPrint'", Button.class);
    btPrintView = view;
    // ButterKnife's debounced listener drops further clicks until the main thread has handled the
    // first one, so a quick double tap calls print only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
    // The refund button only gets a listener. The activity has no field for it, so btRefundView is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.bt_refund, "method 'refund'");
    btRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPrice = null;
    target.tvDiscountPrice = null;
    target.tvPayPrice = null;
    target.tvReceivedPrice = null;
    target.tvRefundPrice = null;
    target.tvPayType = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvOrderId = null;
    target.tvStoreName = null;
    target.tvCashierName = null;
    target.tvRemark = null;
    target.btPrint = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    btPrintView.setOnClickListener(null);
    btPrintView = null;
    btRefundView.setOnClickListener(null);
    btRefundView = null;
  }
}
