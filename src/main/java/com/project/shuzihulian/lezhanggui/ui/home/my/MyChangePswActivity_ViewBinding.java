/*
 * Binds MyChangePswActivity's three password fields and their three icons from the layout, and
 * wires the confirm button to confirmChangePsw through a debounced click listener. The confirm
 * button has no field on the activity, so only this binder holds it, in changePswConfirmView,
 * which unbind uses to remove the listener. unbind nulls each bound field and throws if it is
 * called a second time.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MyChangePswActivity_ViewBinding implements Unbinder {
  private MyChangePswActivity target;

  private View changePswConfirmView;

  @UiThread
  public MyChangePswActivity_ViewBinding(MyChangePswActivity activity) {
    // Looks the views up under the decor view of the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyChangePswActivity_ViewBinding(final MyChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.editOldPsw = Utils.findRequiredViewAsType(source, R.id.edit_old_psw, "field 'editOldPsw'", EditText.class);
    target.editChangePsw = Utils.findRequiredViewAsType(source, R.id.edit_change_psw, "field 'editChangePsw'", EditText.class);
    target.editChangePswAgain = Utils.findRequiredViewAsType(source, R.id.edit_change_psw_again, "field 'editChangePswAgain'", EditText.class);
    target.imgOldPsw = Utils.findRequiredViewAsType(source, R.id.img_old_psw, "field 'imgOldPsw'", ImageView.class);
    target.imgNewPsw = Utils.findRequiredViewAsType(source, R.id.img_new_psw, "field 'imgNewPsw'", ImageView.class);
    target.imgConfirmPsw = Utils.findRequiredViewAsType(source, R.id.img_confirm_psw, "field 'imgConfirmPsw'", ImageView.class);
    // Only the method is named in the description because the button is never stored on the
    // activity; a missing ID raises an error that carries this text.
    view = Utils.findRequiredView(source, R.id.bt_change_psw_confirm, "method 'confirmChangePsw'");
    changePswConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmChangePsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangePswActivity target = this.target;
    // Nulling target first turns a repeated unbind into this exception rather than a second round
    // of clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOldPsw = null;
    target.editChangePsw = null;
    target.editChangePswAgain = null;
    target.imgOldPsw = null;
    target.imgNewPsw = null;
    target.imgConfirmPsw = null;

    changePswConfirmView.setOnClickListener(null);
    changePswConfirmView = null;
  }
}
