/*
 * Lists a seller's groups page by page, searches them by name, and deletes them or opens them for
 * editing. initData wires the group adapter, the edit and delete callbacks, the search box
 * listeners and the store panel toggle; initViews loads the login data and requests page one.
 * getGroupMessage and getSearchMessage both post to the group endpoint and share the page counter,
 * and search() switches between them according to the search button's label. Every network
 * callback returns to the main looper through handler before touching views, and each request
 * shows a loading popup that its callbacks dismiss.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.GroupListAdapter;
import com.project.shuzihulian.lezhanggui.adapter.SimpleStoreListAdapter;
import com.project.shuzihulian.lezhanggui.bean.GroupListBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GroupManageListActivity extends BaseActivity {


    @BindView(R.id.title)
    Toolbar toolTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.check_store_selecte)
    CheckBox checkStoreSelecte;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    @BindView(R.id.lin_store_message)
    LinearLayout linStoreMessage;
    @BindView(R.id.recycler_group_list)
    RecyclerView recyclerGroupList;
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;
    @BindView(R.id.lin_no_message)
    LinearLayout linNoMessage;
    @BindView(R.id.smart_group_list)
    SmartRefreshLayout smartGroupList;
    /**
     * Mirrors whether the checkbox opened the store panel; clickGone sets it back to false when it
     * hides the panel.
     */
    private boolean storeIsOpen = false;
    private GroupListAdapter adapter;
    /**
     * Holds the latest delete dialog so dialogClick can dismiss it; each showDialog replaces it.
     */
    private AlertDialog alertDialog;
    private LoginBean loginBean;
    /**
     * Page requested from the group endpoint, starting at 1. A failed load-more lowers it by one,
     * and paging stays enabled while count exceeds page times the page size of 20.
     */
    private int page = 1;
    /**
     * Filter for getGroupMessage, sent as groupName only when not empty; it starts empty, so the
     * first fetch is unfiltered.
     */
    private String groupName = "";
    /**
     * True while the search box is in its search state, with the store list and toolbar hidden;
     * the box's click and focus listeners flip it.
     */
    private boolean isSelecte = false;
    /**
     * Unfiltered rows shown outside search. A first-page response replaces it, a load-more extends
     * it, and cancelling a search hands it back to the adapter.
     */
    private List<GroupListBean.DataBean.RowsBean> listMessage = new ArrayList<>();
    /**
     * Rows of the latest search; emptied on cancel and on a failed first-page search.
     */
    private List<GroupListBean.DataBean.RowsBean> searchListMessage = new ArrayList<>();
    private String searchMessage = "";
    Handler handler = new Handler(Looper.getMainLooper());
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manage_list;
    }

    @Override
    public void init() {

    }


    @Override
    public void initViews() {

        // loginBean comes from the login JSON stored in SPUtils; its sellerId, phone and code go
        // into the list and delete requests.
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);

        // The no-message layout starts hidden; linNoMessage2 is the view the fetch and the search
        // toggle.
        linNoMessage.setVisibility(View.GONE);

        imgRight.setVisibility(View.VISIBLE);

        setTitle("小组管理");
        setStatusBarColor(R.color.transparent);
        // Starts the first fetch after initData has created the adapter, so the response
        // finds it in place.
        getGroupMessage(false);

    }

    @Override
    public void initData() {

        //设置输入框监听
        setEditLisenter();


        // The adapter starts with its own empty local list; the field listMessage is filled
        // separately and handed over through onRefresh.
        List<GroupListBean.DataBean.RowsBean> listMessage = new ArrayList<>();

        adapter = new GroupListAdapter(this, listMessage);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Rows are separated by a 5dp divider in the F6F6F8 colour, converted to pixels with
        // AppUtils.dip2px.
        recyclerGroupList.addItemDecoration(new MyDecoration(AppUtils.dip2px(this, 5), getResources().getColor(R.color.F6F6F8)));
        recyclerGroupList.setLayoutManager(manager);
        recyclerGroupList.setAdapter(adapter);

        // Edit passes the tapped row as the "message" extra so GroupManageActivity opens in update
        // mode; delete asks for confirmation first.
        adapter.setOnItemButtomClickListener(new GroupListAdapter.OnItemButtomClickListener() {
            @Override
            public void onItemEditClick(GroupListBean.DataBean.RowsBean bean) {
                Intent intent = new Intent(GroupManageListActivity.this, GroupManageActivity.class);
                intent.putExtra("message", bean);
                startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(GroupListBean.DataBean.RowsBean bean) {
                showDialog(bean);
            }
        });

        // The store list is filled with five rows built here, each with storeName "11".
        List<StoreListMessage.DataBean.RowsBean> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {

            StoreListMessage.DataBean.RowsBean row = new StoreListMessage.DataBean.RowsBean();
            row.storeName = "11";
            list.add(row);
        }

        // This local adapter shadows the group adapter field only inside initData; the field still
        // refers to the group list adapter.
        SimpleStoreListAdapter adapter = new SimpleStoreListAdapter(this, list);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerStoreList.setLayoutManager(manager1);
        recyclerStoreList.setAdapter(adapter);


        // Checking the box shows the store panel and unchecking hides it, with storeIsOpen kept in
        // step.
        checkStoreSelecte.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                storeIsOpen = b;

                linStoreMessage.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds a fresh confirmation dialog for the given row and stores it in alertDialog.
     */
    private void showDialog(GroupListBean.DataBean.RowsBean bean) {

        alertDialog = new AlertDialog.Builder(this).create();
        // The dialog body is a custom layout whose cancel and confirm buttons share the
        // dialogClick listener.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_store, null);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        Button btConfirm = view.findViewById(R.id.bt_confirm);

        // Neither back nor an outside tap closes it, so only the two buttons end the dialog.
        alertDialog.setCancelable(false);

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();


        Window window = alertDialog.getWindow();


        // setContentView comes after show() because AlertDialog builds its own content when first
        // shown, which would replace a view set earlier. The transparent background leaves the
        // look entirely to the custom layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setContentView(view);


        btCancel.setOnClickListener(dialogClick);
        btConfirm.setOnClickListener(dialogClick);
        // The row is stored in the confirm button's tag, which dialogClick casts back to read
        // groupId.
        btConfirm.setTag(bean);
    }

    /**
     * One listener serves both dialog buttons and tells them apart by view id.
     */
    View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // Confirm also deletes the group kept in its tag.
            switch (view.getId()) {


                case R.id.bt_cancel:

                    alertDialog.dismiss();

                    break;

                case R.id.bt_confirm:

                    // The request reports back through callbacks, so the dialog closes without
                    // waiting for it.
                    deleteGroup(((GroupListBean.DataBean.RowsBean) view.getTag()).groupId);

                    alertDialog.dismiss();

                    break;


            }
        }
    };


    /**
     * Shows a loading popup and posts the deletion. On success it shows a toast and reloads the
     * list; a failure only shows a toast.
     */
    private void deleteGroup(String groupId) {
        PopuLoadingUtils.getInstance(this).showPopuLoading("删除中...", getView());
        Map<String, String> map = new HashMap<>();
        // Deletion sends only groupId together with the account's phone and code.
        map.put("groupId", groupId);
        map.put("phone", loginBean.data.phone);
        map.put("code", loginBean.data.code + "");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://shop-api.example/deleteGroup", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();
                        Toast.makeText(GroupManageListActivity.this, "删除小组失败,请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the string is handed to the UI
                // runnable.
                final String responseText = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(OkHttpUtils.getInstance().messageHandle(GroupManageListActivity.this, responseText))) {
                            Toast.makeText(GroupManageListActivity.this, "小组删除成功", Toast.LENGTH_SHORT).show();
                            // After a successful delete the list reloads with the current page and
                            // groupName, replacing listMessage.
                            getGroupMessage(false);
                        }
                    }
                });
            }
        });
    }

    private void setEditLisenter() {

        //点击监听
        editInputCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isSelecte) {

                    isSelecte = true;

                    recyclerStoreList.setVisibility(View.GONE);

                    toolTitle.setVisibility(View.GONE);


                } else {

                    AppUtils.GoneKeyView(GroupManageListActivity.this);

                    isSelecte = false;

                    recyclerStoreList.setVisibility(View.VISIBLE);

                    toolTitle.setVisibility(View.VISIBLE);
                }


            }
        });

        //获取焦点监听
        editInputCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Gaining focus always enters the search state. Losing focus changes nothing, so
                // only a later tap or a cancel shows the views again.
                if (b) {

                    isSelecte = true;

                    recyclerStoreList.setVisibility(View.GONE);

                    toolTitle.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 获取小组数据
     */

    private void getGroupMessage(final boolean isLoadMore) {

        // isLoadMore chooses between appending a page to listMessage and replacing it. The request
        // asks for 20 rows of the current page, filtered by groupName when it is set.
        PopuLoadingUtils.getInstance(this).showPopuLoading("正在获取...",getView());

        Map<String, String> map = new HashMap<>();

        map.put("sellerId", loginBean.data.sellerId);

        map.put("phone", loginBean.data.phone);

        map.put("page", page + "");

        if (!TextUtils.isEmpty(groupName)) {

            map.put("groupName", groupName);
        }

        map.put("code", loginBean.data.code + "");

        map.put("size", "20");

        OkHttpUtils.getInstance().postAsynHttp(this, "https://shop-api.example/group", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LogUtil.e("小组管理失败", String.valueOf(e.getMessage()));

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(GroupManageListActivity.this, "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();

                        // A failed load-more lowers page by one and closes the footer;
                        // finishRefresh(true) ends any pull-to-refresh in both cases.
                        if (isLoadMore) {

                            page--;

                            smartGroupList.finishLoadMore();
                        }

                        smartGroupList.finishRefresh(true);

                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                final String responseText = response.body().string();

                Log.e("小组管理成功", responseText);


                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();

                        String info = OkHttpUtils.getInstance().messageHandle(GroupManageListActivity.this, responseText);

                        // A handled message that is empty or equals the no-data text counts as no
                        // rows; anything else is parsed as a GroupListBean.
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {

                            GroupListBean bean = GsonUtils.getInstance().fromJson(info, GroupListBean.class);

                            // Load-more stays on while rows remain beyond this page. With count
                            // 45, page 1 gives 45 > 20, so it is enabled; page 3 gives 45 > 60,
                            // which fails, so it is disabled.
                            if (bean.data.count > page * 20) {

                                smartGroupList.setEnableLoadMore(true);

                            } else {

                                smartGroupList.setEnableLoadMore(false);
                            }


                            // Load-more appends the new rows to listMessage. A first fetch makes
                            // the response's own list the new listMessage, so later appends go
                            // into that list.
                            if (isLoadMore) {

                                smartGroupList.finishLoadMore();

                                listMessage.addAll(bean.data.rows);

                            } else {

                                listMessage = bean.data.rows;
                            }

                            adapter.onRefresh(listMessage);

                            List<GroupListBean.DataBean.RowsBean> rows = bean.data.rows;

                            adapter.onRefresh(rows);


                        } else {

                            // With no rows on a first fetch, the empty view replaces the refresh
                            // layout; a load-more that returns nothing leaves the list as it is.
                            if (!isLoadMore) {

                                linNoMessage2.setVisibility(View.VISIBLE);

                                smartGroupList.setVisibility(View.GONE);
                            }

                        }

                    }
                });

            }
        });


    }

    @OnClick(R.id.bt_search)
    public void search() {


        // The button label picks the action. The search label with non-empty text runs a
        // first-page search; the cancel label, set by a successful search, clears that search.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString()) && btSearch.getText().toString().equals("搜索")) {


            getSearchMessage(false);


        } else if (btSearch.getText().toString().equals("取消") && listMessage != null) {

            // Cancelling drops the search results and text, restores the store list, the toolbar
            // and the search label, and puts listMessage back into the adapter.
            searchMessage = "";

            searchListMessage.clear();

            linNoMessage2.setVisibility(View.GONE);

            AppUtils.GoneKeyView(this);

            btSearch.setText("搜索");

            editInputCondition.setText("");

            recyclerStoreList.setVisibility(View.VISIBLE);

            toolTitle.setVisibility(View.VISIBLE);

            adapter.onRefresh(listMessage);

        }


    }

    /**
     * 获取搜索数据
     */

    private void getSearchMessage(final boolean isLoadMore) {


        // Search asks for the groups whose name holds the text, using the shared page counter.
        PopuLoadingUtils.getInstance(this).showPopuLoading("搜索中...", editInputCondition);

        // The search request carries only groupName, page and a size of 20, without the account
        // fields the list fetch adds.
        Map<String, String> map = new HashMap<>();

        // The text is saved as searchMessage only when it is not empty; otherwise the query goes
        // out with no groupName.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString())) {

            searchMessage = editInputCondition.getText().toString();

            map.put("groupName", editInputCondition.getText().toString());
        }

        map.put("page", page + "");

        map.put("size", "20");

        OkHttpUtils.getInstance().postAsynHttp(this, "https://shop-api.example/group", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        // A failed load-more lowers page and closes the footer, while a failed
                        // first search empties searchListMessage. Either way the store list shows
                        // again and the adapter goes back to listMessage.
                        if (isLoadMore) {

                            page--;

                            smartGroupList.finishLoadMore();

                        } else {

                            searchListMessage.clear();

                        }

                        smartGroupList.finishRefresh(true);


                        Toast.makeText(GroupManageListActivity.this, "搜索失败，请稍候再试", Toast.LENGTH_SHORT).show();

                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();

                        recyclerStoreList.setVisibility(View.VISIBLE);

                        adapter.onRefresh(listMessage);


                    }
                });
                Log.e("门店搜索数据失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseText = response.body().string();


                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        // Refresh ends and the popup closes before the result is checked, so an
                        // empty message leaves the current rows and button label unchanged.
                        smartGroupList.finishRefresh(true);


                        PopuLoadingUtils.getInstance(GroupManageListActivity.this).dismissPopu();


                        String info = OkHttpUtils.getInstance().messageHandle(GroupManageListActivity.this, responseText);

                        // Only a non-empty result changes the button to cancel mode and shows the
                        // found groups, or the empty view when none.
                        if (!TextUtils.isEmpty(info)) {

                            GroupListBean message = GsonUtils.getInstance().fromJson(responseText, GroupListBean.class);

                            searchListMessage = message.data.rows;

                            adapter.onRefresh(searchListMessage);

                            linNoMessage2.setVisibility(searchListMessage.size() > 0 ? View.GONE : View.VISIBLE);

                            // Switching the label to the cancel text makes the next search() call
                            // take the cancel branch.
                            btSearch.setText("取消");

                            Log.e("门店搜索数据成功", responseText);
                        }
                    }
                });
            }
        });


    }


    /**
     * The add row and the toolbar's right icon both open GroupManageActivity with no extra, which
     * puts it in add mode.
     */
    @OnClick(R.id.lin_add_group)
    public void addGroup() {

        Intent intent = new Intent(this, GroupManageActivity.class);

        startActivity(intent);
    }

    @OnClick(R.id.img_right)
    public void moMessageAddGroup() {

        Intent intent = new Intent(this, GroupManageActivity.class);

        startActivity(intent);
    }

    /**
     * Closes the store panel from outside it; the checkbox keeps its current checked state.
     */
    @OnClick(R.id.rela)
    public void clickGone() {

        linStoreMessage.setVisibility(View.GONE);

        storeIsOpen = false;
    }
}
