/*
 * Fills PrinterActivity's annotated view fields from a root view and sends clicks on
 * rela_selecte_size to selectePrinteSize through a DebouncingOnClickListener. unbind reverses
 * both: it nulls the fields and removes the click listener, and it can run only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrinterActivity_ViewBinding implements Unbinder {
  private PrinterActivity target;

  private View view7f070130;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field it was meant for.
    target.tvBluetoothSate = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_sate, "field 'tvBluetoothSate'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_selecte_size, "method 'selectePrinteSize'");
    // Kept so unbind can remove the click listener from the same view.
    view7f070130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectePrinteSize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBluetoothSate = null;
    target.checkbox = null;
    target.recyclerList = null;
    target.smartRefresh = null;
    target.tvSize = null;

    view7f070130.setOnClickListener(null);
    view7f070130 = null;
  }
}
