/*
 * Binds CaptureActivity's surface view and pay-code button from the layout, and routes clicks on
 * the manual-input and pay-code buttons through debounced listeners to handInput and payCode.
 * unbind clears these fields and listeners, and throws if called a second time. The one-argument
 * form searches the activity's decor view, so the content view must already be set.
 */
package com.project.shuzihulian.lezhanggui.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View btHandInputView;

  private View btPayCodeView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    // The manual-input button has no field on the activity. btHandInputView is kept only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_hand_input, "method 'handInput'");
    btHandInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handInput();
      }
    });
    // Looked up once as a View and then cast to Button for the field. A missing id or a different
    // view type throws.
    view = Utils.findRequiredView(source, R.id.bt_pay_code, "field 'btPayCode' and method 'payCode'");
    target.btPayCode = Utils.castView(view, R.id.bt_pay_code, "field 'btPayCode'", Button.class);
    btPayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.btPayCode = null;

    btHandInputView.setOnClickListener(null);
    btHandInputView = null;
    btPayCodeView.setOnClickListener(null);
    btPayCodeView = null;
  }
}
