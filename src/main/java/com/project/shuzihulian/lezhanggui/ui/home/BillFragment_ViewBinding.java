/*
 * Binds BillFragment's view fields and click handlers to views in a layout, and clears them again.
 * The constructor looks up each view by id in source. It stores the view in the fragment's field
 * when the fragment declares one. For clickable views it also keeps its own reference, so unbind
 * can later detach the listener. unbind must run once, after the constructor; a second call
 * throws.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private BillFragment target;

  /**
   * Views that received click listeners, held here so unbind can remove those listeners even for a
   * view the fragment keeps no field for, such as the screen button.
   */
  private View btAllStoreClick;
  private View btAllCashierClick;
  private View btOrderStateClick;
  private View tvGoneClick;
  private View tvScreenClick;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, using this
    // description in the message. A layout change that drops the view therefore fails at bind time
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.bt_all_store, "field 'btAllStore' and method 'clickAllStore'");
    target.btAllStore = Utils.castView(view, R.id.bt_all_store, "field 'btAllStore'", Button.class);
    btAllStoreClick = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so one tap
    // calls clickAllStore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_all_cashier, "field 'btAllCashier' and method 'clickAllCashier'");
    target.btAllCashier = Utils.castView(view, R.id.bt_all_cashier, "field 'btAllCashier'", Button.class);
    btAllCashierClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllCashier();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_state, "field 'btOrderState' and method 'clickOrderState'");
    target.btOrderState = Utils.castView(view, R.id.bt_order_state, "field 'btOrderState'", Button.class);
    btOrderStateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderState();
      }
    });
    // These views have no click handler, so each is looked up and cast in one step; a missing view
    // or one of another class makes the lookup throw.
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listFrameLeft = Utils.findRequiredViewAsType(source, R.id.list_frame_left, "field 'listFrameLeft'", ListView.class);
    target.listFrameCenter = Utils.findRequiredViewAsType(source, R.id.list_frame_zhong, "field 'listFrameCenter'", ListView.class);
    target.listFrameRight = Utils.findRequiredViewAsType(source, R.id.list_frame_right, "field 'listFrameRight'", ListView.class);
    target.linTest = Utils.findRequiredViewAsType(source, R.id.lin_test, "field 'linTest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gone, "field 'tvGone' and method 'clickTvGone'");
    target.tvGone = Utils.castView(view, R.id.tv_gone, "field 'tvGone'", TextView.class);
    tvGoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvGone();
      }
    });
    target.linNoMessage2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'linNoMessage2'", LinearLayout.class);
    // tv_screen is only clicked, never stored in a fragment field, so tvScreenClick is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'clickSearch'");
    tvScreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fragment's fields are still
    // reachable for nulling.
    BillFragment target = this.target;
    // Guards against unbinding twice; after the first call the click-view fields below are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it keeps no views of the destroyed layout.
    target.btAllStore = null;
    target.btAllCashier = null;
    target.btOrderState = null;
    target.recyclerGroup = null;
    target.smartRefreshLayout = null;
    target.listFrameLeft = null;
    target.listFrameCenter = null;
    target.listFrameRight = null;
    target.linTest = null;
    target.tvGone = null;
    target.linNoMessage2 = null;

    // Each anonymous listener holds the fragment, so the listener is removed before the reference
    // is dropped; otherwise the view would keep the fragment reachable.
    btAllStoreClick.setOnClickListener(null);
    btAllStoreClick = null;
    btAllCashierClick.setOnClickListener(null);
    btAllCashierClick = null;
    btOrderStateClick.setOnClickListener(null);
    btOrderStateClick = null;
    tvGoneClick.setOnClickListener(null);
    tvGoneClick = null;
    tvScreenClick.setOnClickListener(null);
    tvScreenClick = null;
  }
}
