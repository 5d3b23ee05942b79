/*
 * ButterKnife binding for JieSuanRecordDetailsActivity: it fills tvTotalPrice and recyclerView
 * from the root view, and unbind nulls both fields. BaseActivity binds right after setContentView,
 * so init can already write to tvTotalPrice. A missing or mistyped view throws at bind time, and a
 * second unbind throws IllegalStateException.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class JieSuanRecordDetailsActivity_ViewBinding implements Unbinder {
  private JieSuanRecordDetailsActivity target;

  @UiThread
  public JieSuanRecordDetailsActivity_ViewBinding(JieSuanRecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuanRecordDetailsActivity_ViewBinding(JieSuanRecordDetailsActivity target, View source) {
    this.target = target;

    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuanRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.recyclerView = null;
  }
}
