/*
 * Binds Create2CodeActivity's five text and image views and its back button, routes back-button
 * clicks to back(), and undoes all of it on unbind. The button is found once as a plain View, cast
 * to Button for the field, and also kept in its own field so unbind can detach the listener.
 */
package com.project.shuzihulian.lezhanggui.ui.home.member_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class Create2CodeActivity_ViewBinding implements Unbinder {
  private Create2CodeActivity target;

  private View view2131165229;

  @UiThread
  public Create2CodeActivity_ViewBinding(Create2CodeActivity target) {
    // The decor view is the search root, so any id in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Create2CodeActivity_ViewBinding(final Create2CodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvXiaofeiPrice = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_price, "field 'tvXiaofeiPrice'", TextView.class);
    target.tvTotalPeice = Utils.findRequiredViewAsType(source, R.id.tv_total_peice, "field 'tvTotalPeice'", TextView.class);
    target.tvGivePrice = Utils.findRequiredViewAsType(source, R.id.tv_give_price, "field 'tvGivePrice'", TextView.class);
    target.img2code = Utils.findRequiredViewAsType(source, R.id.img_2code, "field 'img2code'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'back'");
    // castView checks that the found view is a Button; any other widget class fails here at bind
    // time.
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view2131165229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Create2CodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above instead of nulling
    // twice.
    this.target = null;

    target.tvXiaofeiPrice = null;
    target.tvTotalPeice = null;
    target.tvGivePrice = null;
    target.img2code = null;
    target.tvPeople = null;
    target.btBack = null;

    // Removing the listener ends the anonymous class's reference to the final target activity.
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
  }
}
