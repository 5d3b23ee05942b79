/*
 * Connects BillSearchActivity's view fields and click handlers to the views in its layout using
 * ButterKnife helpers. The constructor looks up each required view and casts it to the field's
 * type. For the two time fields and the two buttons it also installs a DebouncingOnClickListener
 * that calls the matching activity method, and keeps those four views so unbind can detach them.
 * unbind reverses this by nulling the activity's view fields and the listeners, and it may run
 * only once.
 */
package com.project.shuzihulian.lezhanggui.ui.home.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

/**
 * @description: 筛选功能
 */

public class BillSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private BillSearchActivity target;

    /**
     * The four clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131165640;
    private View view2131165589;
    private View view2131165247;
    private View view2131165234;

    @UiThread
    public BillSearchActivity_ViewBinding(BillSearchActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillSearchActivity_ViewBinding(final BillSearchActivity target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw when the id is not found or the view has the wrong type,
        // using the quoted text to name the field or method in the message.
        target.recyclerTime = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recyclerTime'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'clickStartTime'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view2131165640 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'clickEndTime'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view2131165589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEndTime();
            }
        });
        target.radioWechat = Utils.findRequiredViewAsType(source, R.id.radio_wechat, "field 'radioWechat'", RadioButton.class);
        target.radioZfb = Utils.findRequiredViewAsType(source, R.id.radio_zfb, "field 'radioZfb'", RadioButton.class);
        target.radioCash = Utils.findRequiredViewAsType(source, R.id.radio_cash, "field 'radioCash'", RadioButton.class);
        target.radioMember = Utils.findRequiredViewAsType(source, R.id.radio_member, "field 'radioMember'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // The buttons have no activity field; each view is looked up only to attach its handler.
        view = Utils.findRequiredView(source, R.id.bt_reset, "method 'clickReset'");
        view2131165247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReset();
            }
        });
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
        BillSearchActivity target = this.target;
        // A second unbind fails here instead of touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.radioWechat = null;
        target.radioZfb = null;
        target.radioCash = null;
        target.radioMember = null;
        target.radioGroup = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        view2131165640.setOnClickListener(null);
        view2131165640 = null;
        view2131165589.setOnClickListener(null);
        view2131165589 = null;
        view2131165247.setOnClickListener(null);
        view2131165247 = null;
        view2131165234.setOnClickListener(null);
        view2131165234 = null;
    }
}
