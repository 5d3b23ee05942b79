/*
 * Butter Knife binding for MemberInputCodeActivity. The constructor finds the order-number
 * EditText and the confirm button in the activity's decor view, or in the given source view. It
 * wires a debounced click on the button to clickConfirm. unbind clears both references and the
 * listener, and a second call throws IllegalStateException.
 */
package com.project.shuzihulian.lezhanggui.ui.home.member_recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class MemberInputCodeActivity_ViewBinding implements Unbinder {
  private MemberInputCodeActivity target;

  /**
   * The button is kept here so that unbind can remove its click listener.
   */
  private View view2131165234;

  @UiThread
  public MemberInputCodeActivity_ViewBinding(MemberInputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInputCodeActivity_ViewBinding(final MemberInputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.editMemberCode = Utils.findRequiredViewAsType(source, R.id.edit_member_code, "field 'editMemberCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'clickConfirm'");
    view2131165234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInputCodeActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMemberCode = null;

    view2131165234.setOnClickListener(null);
    view2131165234 = null;
  }
}
