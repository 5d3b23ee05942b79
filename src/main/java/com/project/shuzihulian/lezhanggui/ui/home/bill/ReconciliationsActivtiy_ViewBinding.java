/*
 * ButterKnife binding for ReconciliationsActivtiy: the constructor finds every bound view under
 * the root, stores the views in the activity's fields and attaches debounced click listeners that
 * call the activity's handlers, and unbind reverses both steps. Views that have a click handler
 * but no field, such as img_front, are kept in private fields here so unbind can still detach
 * their listeners. Lookups fail at once with IllegalStateException when a required view is missing
 * or has another type.
 */
package com.project.shuzihulian.lezhanggui.ui.home.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class ReconciliationsActivtiy_ViewBinding implements Unbinder {
  private ReconciliationsActivtiy target;

  /**
   * Each of these views received a click listener; they are kept only so unbind can detach it.
   */
  private View imgFrontView;

  private View btAllStoreView;

  private View btAllCashierView;

  private View btOrderTimeView;

  private View tvGoneView;

  @UiThread
  public ReconciliationsActivtiy_ViewBinding(ReconciliationsActivtiy target) {
    // The default root is the window's decor view, so binding must happen after setContentView, as
    // BaseActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconciliationsActivtiy_ViewBinding(final ReconciliationsActivtiy target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it first holds the raw view for the listener and
    // is then cast into the activity's field.
    View view;
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // img_front has a handler but no field in the activity, so only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.img_front, "method 'clickPrinter'");
    imgFrontView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until its re-enable
    // message has passed through the main thread, so a quick double tap calls clickPrinter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrinter();
      }
    });
    // For a view with both a field and a handler, castView checks the type of the view already
    // found instead of searching again, and a non-Button at bt_all_store throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.bt_all_store, "field 'btAllStore' and method 'clickAllStore'");
    target.btAllStore = Utils.castView(view, R.id.bt_all_store, "field 'btAllStore'", Button.class);
    btAllStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_all_cashier, "field 'btAllCashier' and method 'clickAllCashier'");
    target.btAllCashier = Utils.castView(view, R.id.bt_all_cashier, "field 'btAllCashier'", Button.class);
    btAllCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllCashier();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_time, "field 'btOrderTime' and method 'clickScreenTime'");
    target.btOrderTime = Utils.castView(view, R.id.bt_order_time, "field 'btOrderTime'", Button.class);
    btOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScreenTime();
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerOrder'", RecyclerView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gone, "field 'tvGone' and method 'clickTvGone'");
    target.tvGone = Utils.castView(view, R.id.tv_gone, "field 'tvGone'", TextView.class);
    tvGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvGone();
      }
    });
    target.listFrameLeft = Utils.findRequiredViewAsType(source, R.id.list_frame_left, "field 'listFrameLeft'", ListView.class);
    // The field listFrameCenter is bound to the view with id list_frame_zhong, so field names and
    // ids do not always match.
    target.listFrameCenter = Utils.findRequiredViewAsType(source, R.id.list_frame_zhong, "field 'listFrameCenter'", ListView.class);
    target.listFrameRight = Utils.findRequiredViewAsType(source, R.id.list_frame_right, "field 'listFrameRight'", ListView.class);
    target.linTest = Utils.findRequiredViewAsType(source, R.id.lin_test, "field 'linTest'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.samrtRefresh = Utils.findRequiredViewAsType(source, R.id.samrt_refresh, "field 'samrtRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    ReconciliationsActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay in the layout.
    target.img_back = null;
    target.tv_title = null;
    target.btAllStore = null;
    target.btAllCashier = null;
    target.btOrderTime = null;
    target.tvOrderCount = null;
    target.recyclerOrder = null;
    target.tvTodayIncome = null;
    target.tvGone = null;
    target.listFrameLeft = null;
    target.listFrameCenter = null;
    target.listFrameRight = null;
    target.linTest = null;
    target.tvOrderNumber = null;
    target.samrtRefresh = null;

    // The listeners reach the activity through the captured target, so each listener is detached
    // before the view reference is dropped.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    btAllStoreView.setOnClickListener(null);
    btAllStoreView = null;
    btAllCashierView.setOnClickListener(null);
    btAllCashierView = null;
    btOrderTimeView.setOnClickListener(null);
    btOrderTimeView = null;
    tvGoneView.setOnClickListener(null);
    tvGoneView = null;
  }
}
