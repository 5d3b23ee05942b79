/*
 * Wires ForgetChangePswActivity's four view fields and its next click handler to views found under
 * a root view, and reverses that in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Every lookup is a required one, so a layout that lacks one of
 * these ids fails at bind time instead of leaving a null field.
 */
package com.project.shuzihulian.lezhanggui.ui.change_psw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class ForgetChangePswActivity_ViewBinding implements Unbinder {
    private ForgetChangePswActivity target;

    /**
     * Kept so unbind can detach the click listener from the same button it was set on.
     */
    private View viewChangeNext;

    @UiThread
    public ForgetChangePswActivity_ViewBinding(ForgetChangePswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetChangePswActivity_ViewBinding(final ForgetChangePswActivity target, View source) {
        this.target = target;

        View view;
        target.imgPsw = Utils.findRequiredViewAsType(source, R.id.img_psw, "field 'imgPsw'", ImageView.class);
        target.editChangePsw = Utils.findRequiredViewAsType(source, R.id.edit_change_psw, "field 'editChangePsw'", EditText.class);
        target.imgConfirmPsw = Utils.findRequiredViewAsType(source, R.id.img_confirm_psw, "field 'imgConfirmPsw'", ImageView.class);
        target.editChangePswAgain = Utils.findRequiredViewAsType(source, R.id.edit_change_psw_again, "field 'editChangePswAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_change_next, "method 'next'");
        viewChangeNext = view;
        // The debouncing listener drops rapid repeated taps, so one burst of clicks triggers next
        // only once rather than sending several save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetChangePswActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPsw = null;
        target.editChangePsw = null;
        target.imgConfirmPsw = null;
        target.editChangePswAgain = null;

        // Removing the listener breaks the button's reference to the activity through the
        // anonymous listener.
        viewChangeNext.setOnClickListener(null);
        viewChangeNext = null;
    }
}
