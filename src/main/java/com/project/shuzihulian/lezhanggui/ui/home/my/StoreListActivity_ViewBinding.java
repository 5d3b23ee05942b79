/*
 * Attaches StoreListActivity's views by id to its package-visible fields. It routes clicks on
 * img_right, bt_search and bt_add_store to addStore, search and moMessageAddStore. The three
 * clicked views are also kept here so unbind() can detach their listeners. Binding must follow the
 * layout being set, because every lookup is required and fails when its id is not found under the
 * root.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the bindings as already released.
   */
  private StoreListActivity target;

  private View imgRightView;

  private View btSearchView;

  private View btAddStoreView;

  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'addStore'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // StoreManegeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStore();
      }
    });
    target.editInputCondition = Utils.findRequiredViewAsType(source, R.id.edit_input_condition, "field 'editInputCondition'", EditText.class);
    target.recyclerStoreList = Utils.findRequiredViewAsType(source, R.id.recycler_store_list, "field 'recyclerStoreList'", RecyclerView.class);
    target.smartStoreList = Utils.findRequiredViewAsType(source, R.id.smart_store_list, "field 'smartStoreList'", SmartRefreshLayout.class);
    target.linNoMessage = Utils.findRequiredViewAsType(source, R.id.lin_no_message, "field 'linNoMessage'", LinearLayout.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.linNoMessage2 = Utils.findRequiredViewAsType(source, R.id.lin_no_message2, "field 'linNoMessage2'", LinearLayout.class);
    target.imgBackBlack = Utils.findRequiredViewAsType(source, R.id.img_back_black, "field 'imgBackBlack'", ImageView.class);
    // bt_add_store has no field; only its click is bound, so this holder is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.bt_add_store, "method 'moMessageAddStore'");
    btAddStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moMessageAddStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity target = this.target;
    // A second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgRight = null;
    target.editInputCondition = null;
    target.recyclerStoreList = null;
    target.smartStoreList = null;
    target.linNoMessage = null;
    target.toolTitle = null;
    target.btSearch = null;
    target.linNoMessage2 = null;
    target.imgBackBlack = null;

    // Removing the listeners cuts the path from each view back to target through its anonymous
    // listener.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btAddStoreView.setOnClickListener(null);
    btAddStoreView = null;
  }
}
