/*
 * Connects ChooseShopActivity's annotated fields to the views in its layout, routes bt_search taps
 * to search(), and undoes both on unbind. The constructor looks up each view by id in the given
 * root. A missing view or one of the wrong type throws, so the layout has to contain every one of
 * them.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.store_manage;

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

public class ChooseShopActivity_ViewBinding implements Unbinder {
  private ChooseShopActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field has been set to null.
   */
  private View btSearchView;

  @UiThread
  public ChooseShopActivity_ViewBinding(ChooseShopActivity target) {
    // With only the activity given, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseShopActivity_ViewBinding(final ChooseShopActivity target, View source) {
    this.target = target;

    View view;
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.smartStoreList = Utils.findRequiredViewAsType(source, R.id.smart_store_list, "field 'smartStoreList'", SmartRefreshLayout.class);
    target.linNoMessage = Utils.findRequiredViewAsType(source, R.id.lin_no_message, "field 'linNoMessage'", LinearLayout.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    // Butter Knife's debouncing listener filters out taps that come in quick succession before
    // they reach search().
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
    ChooseShopActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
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

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
