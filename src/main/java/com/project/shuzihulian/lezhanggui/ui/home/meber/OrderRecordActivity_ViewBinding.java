/*
 * Assigns OrderRecordActivity's recycler and refresh-layout fields from the recycler_group and
 * smart_refresh ids, and nulls them on unbind. A missing id, or a view of another class, makes
 * findRequiredViewAsType fail at bind time rather than at first use.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRecordActivity_ViewBinding implements Unbinder {
  private OrderRecordActivity target;

  @UiThread
  public OrderRecordActivity_ViewBinding(OrderRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRecordActivity_ViewBinding(OrderRecordActivity target, View source) {
    this.target = target;

    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGroup = null;
    target.smartRefreshLayout = null;
  }
}
