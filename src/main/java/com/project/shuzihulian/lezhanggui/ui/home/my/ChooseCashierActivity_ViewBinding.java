/*
 * Connects a ChooseCashierActivity to the views of its layout and later detaches them. The
 * constructor looks up each view by resource ID under a root view, casts it to the field's
 * declared type and stores it on the activity. The search button also gets a debounced click
 * listener that calls the activity's search method. unbind must come after binding: it nulls every
 * bound field and removes the click listener, and a second call throws.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCashierActivity_ViewBinding implements Unbinder {
  private ChooseCashierActivity target;

  /**
   * Kept so unbind can remove the search button's click listener; by then the typed btSearch field
   * on the activity has already been nulled.
   */
  private View btSearchView;

  @UiThread
  public ChooseCashierActivity_ViewBinding(ChooseCashierActivity activity) {
    // Uses the window's decor view as the search root, so each ID may sit anywhere in the
    // activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCashierActivity_ViewBinding(final ChooseCashierActivity target, View source) {
    this.target = target;

    View view;
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.smartStoreList = Utils.findRequiredViewAsType(source, R.id.smart_store_list, "field 'smartStoreList'", SmartRefreshLayout.class);
    target.linNoMessage = Utils.findRequiredViewAsType(source, R.id.lin_no_message, "field 'linNoMessage'", LinearLayout.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolTitle'", Toolbar.class);
    // The search button is fetched as a plain View first so one reference serves both the typed
    // field and the listener; the description names both and goes into the error raised if the ID
    // is missing.
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.linNoMessage2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'linNoMessage2'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCashierActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with this exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.editInputCondition = null;
    target.recyclerStoreList = null;
    target.smartStoreList = null;
    target.linNoMessage = null;
    target.toolTitle = null;
    target.btSearch = null;
    target.linNoMessage2 = null;
    target.tvRight = null;

    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
