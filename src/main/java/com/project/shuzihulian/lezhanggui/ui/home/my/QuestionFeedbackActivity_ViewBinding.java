/*
 * Binds QuestionFeedbackActivity's question field from the layout and makes the submit button call
 * submit through a debounced click listener. Only this binder keeps the button reference, so
 * unbind can detach its listener. unbind also nulls the field and throws if the bindings were
 * already cleared.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
  private QuestionFeedbackActivity target;

  private View submitView;

  @UiThread
  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    // A missing submit button ID makes binding fail with an error that names the submit method.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFeedbackActivity target = this.target;
    // Clearing target before the field makes a repeated unbind throw instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuestion = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
