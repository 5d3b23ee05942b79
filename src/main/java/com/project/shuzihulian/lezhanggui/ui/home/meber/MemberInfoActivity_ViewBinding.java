/*
 * Connects MemberInfoActivity's all-orders row to selecteAllOrder and removes that link on unbind.
 * The one-argument constructor searches the activity's decor view. unbind clears both the listener
 * and the held references, and it may run only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  private View view2131165487;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Utils.findRequiredView throws if the id is not found, so the layout must already be set on
    // the window before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rela_selecte_all_order, "method 'selecteAllOrder'");
    view2131165487 = view;
    // The listener is debounced, so a fast double tap starts the order screen once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteAllOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous class's hold on the activity it captured.
    view2131165487.setOnClickListener(null);
    view2131165487 = null;
  }
}
