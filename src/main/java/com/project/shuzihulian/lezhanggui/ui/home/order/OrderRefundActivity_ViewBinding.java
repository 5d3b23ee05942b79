/*
 * Butter Knife binding for OrderRefundActivity. The constructor finds each bound view in the given
 * root, assigns it to the activity's fields and routes clicks on the password button to inputPsw.
 * unbind clears those fields and the click listener, and may run only once per binding.
 */
package com.project.shuzihulian.lezhanggui.ui.home.order;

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

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  private View btInputPswView;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    target.editInputPrice = Utils.findRequiredViewAsType(source, R.id.edit_input_price, "field 'editInputPrice'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGetPrice = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'tvGetPrice'", TextView.class);
    target.tvYouhuiPrice = Utils.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tvCashierName'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // The button's view is also kept in btInputPswView so unbind can remove its listener after the
    // activity field is cleared.
    view = Utils.findRequiredView(source, R.id.bt_input_psw, "field 'btInputPsw' and method 'inputPsw'");
    target.btInputPsw = Utils.castView(view, R.id.bt_input_psw, "field 'btInputPsw'", Button.class);
    btInputPswView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which limits repeated
    // calls to inputPsw from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputPsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // target is null after the first unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputPrice = null;
    target.tvTotalPrice = null;
    target.tvGetPrice = null;
    target.tvYouhuiPrice = null;
    target.tvStoreName = null;
    target.tvCashierName = null;
    target.tvPayTime = null;
    target.tvPayType = null;
    target.btInputPsw = null;

    btInputPswView.setOnClickListener(null);
    btInputPswView = null;
  }
}
