/*
 * Connects LoginActivity's eight view fields to views found under a root view and wires three
 * click handlers. Each clicked view is also kept in a field so unbind can remove its listener. The
 * one-argument constructor uses the window's decor view as root. unbind clears the activity's
 * fields and listeners, and throws if called twice.
 */
package com.project.shuzihulian.lezhanggui.ui;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it first, and that is how a second call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131165590;

  private View view2131165241;

  private View view2131165246;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type; the quoted text names the field in the
    // error.
    target.imgApp = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'imgApp'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    // One lookup serves as both the field value and the click source, so the cast and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'forgetPswClick'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    view2131165590 = view;
    // The debouncing listener keeps a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPswClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'loginClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131165241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'saomaTest'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131165246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saomaTest();
      }
    });
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.imgPsw = Utils.findRequiredViewAsType(source, R.id.img_psw, "field 'imgPsw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApp = null;
    target.editPhone = null;
    target.editPsw = null;
    target.tvForgetPsw = null;
    target.btLogin = null;
    target.btRegister = null;
    target.imgPhone = null;
    target.imgPsw = null;

    // Removing listeners drops the anonymous classes that still refer to the activity.
    view2131165590.setOnClickListener(null);
    view2131165590 = null;
    view2131165241.setOnClickListener(null);
    view2131165241 = null;
    view2131165246.setOnClickListener(null);
    view2131165246 = null;
  }
}
