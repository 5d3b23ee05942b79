/*
 * Wires ForgetPswActivity's six view fields and its getYzm and forgetNext handlers to views found
 * under a root view, and reverses that in unbind. The one-argument constructor uses the window's
 * decor view as the root. Every lookup is required, so a missing id stops binding with an error
 * instead of producing a null field. The two clickable views are kept in fields so their listeners
 * can be removed later.
 */
package com.project.shuzihulian.lezhanggui.ui.forget_psw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View viewGetYzm;

  private View viewForgetNext;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.editForgetPhone = Utils.findRequiredViewAsType(source, R.id.edit_forget_phone, "field 'editForgetPhone'", EditText.class);
    target.editForgetYzm = Utils.findRequiredViewAsType(source, R.id.edit_forget_yzm, "field 'editForgetYzm'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and cast, and the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'getYzm'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    viewGetYzm = view;
    // Debouncing drops rapid repeat taps, so a burst of taps does not restart the countdown and
    // send the code request several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_next, "field 'btForgetNext' and method 'forgetNext'");
    target.btForgetNext = Utils.castView(view, R.id.bt_forget_next, "field 'btForgetNext'", Button.class);
    viewForgetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetNext();
      }
    });
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.imgPsw = Utils.findRequiredViewAsType(source, R.id.img_psw, "field 'imgPsw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields become null, the countdown's null checks on tvGetYzm make any remaining
    // ticks do nothing.
    target.editForgetPhone = null;
    target.editForgetYzm = null;
    target.tvGetYzm = null;
    target.btForgetNext = null;
    target.imgPhone = null;
    target.imgPsw = null;

    // Detaching both listeners removes the views' references back to the activity.
    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewForgetNext.setOnClickListener(null);
    viewForgetNext = null;
  }
}
