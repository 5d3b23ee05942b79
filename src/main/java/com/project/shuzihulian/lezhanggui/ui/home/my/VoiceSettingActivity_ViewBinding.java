/*
 * Butter Knife binding for VoiceSettingActivity. It looks up the checkbox and both check images,
 * assigns them to the activity's fields, and attaches debounced click listeners to the two option
 * rows that call selecteType1 and selecteType2. unbind clears all of this, and every lookup is
 * required, so a missing id or wrong view type fails at binding.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  private VoiceSettingActivity target;

  /**
   * Row views are kept so that unbind can remove their click listeners.
   */
  private View view2131165493;

  private View view2131165494;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Only the view is bound here; the checked-change listener comes from the activity itself.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.imgVoice1 = Utils.findRequiredViewAsType(source, R.id.img_voice1, "field 'imgVoice1'", ImageView.class);
    target.imgVoice2 = Utils.findRequiredViewAsType(source, R.id.img_voice2, "field 'imgVoice2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_type1, "method 'selecteType1'");
    view2131165493 = view;
    // Debounced, so a quick double tap starts the sample prompt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_type2, "method 'selecteType2'");
    view2131165494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteType2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.imgVoice1 = null;
    target.imgVoice2 = null;

    // Clearing the listeners releases their hold on the activity.
    view2131165493.setOnClickListener(null);
    view2131165493 = null;
    view2131165494.setOnClickListener(null);
    view2131165494 = null;
  }
}
