/*
 * Binds JieSuanRecordActivity's seven view fields by finding each id under a source view, and
 * sends clicks on tv_right to the activity's search method. The one-argument constructor searches
 * the window's decor view. The tv_right view is kept so unbind can remove its listener. Unbind
 * then nulls every bound field and throws if it has already run.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JieSuanRecordActivity_ViewBinding implements Unbinder {
  private JieSuanRecordActivity target;

  /**
   * Holds tv_right only so unbind can clear its click listener.
   */
  private View tvRightView;

  @UiThread
  public JieSuanRecordActivity_ViewBinding(JieSuanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuanRecordActivity_ViewBinding(final JieSuanRecordActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both assigned to tvRight and given the click handler, so one lookup serves both.
    // findRequiredView throws with this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'search'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.recyclerJiesuanList = Utils.findRequiredViewAsType(source, R.id.recycler_jiesuan_list, "field 'recyclerJiesuanList'", RecyclerView.class);
    target.samrtRefresh = Utils.findRequiredViewAsType(source, R.id.samrt_refresh, "field 'samrtRefresh'", SmartRefreshLayout.class);
    target.lin_no_message2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'lin_no_message2'", LinearLayout.class);
    target.ling = Utils.findRequiredViewAsType(source, R.id.ling, "field 'ling'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuanRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvMonthMoney = null;
    target.recyclerJiesuanList = null;
    target.samrtRefresh = null;
    target.lin_no_message2 = null;
    target.ling = null;
    target.tv_text = null;

    // The listener is removed because it references the activity through target; otherwise the
    // view would keep the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
