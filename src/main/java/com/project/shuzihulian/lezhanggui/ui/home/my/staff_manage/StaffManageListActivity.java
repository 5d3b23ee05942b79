/*
 * Shows a seller's staff in pages of 20, lets the user narrow the list by store or search it by
 * name, and opens add, edit and delete flows for each person. initData parses the stored login
 * record and wires the adapter and listeners. initViews then sends the first staff request and the
 * store request, so loginInfo must already be parsed when it runs. Every staff load goes through
 * getStaffMessage: its result replaces or extends either the full list or the search list, chosen
 * by whether the search's back arrow is visible, and both modes share one page counter. Network
 * callbacks post their view work through a main-looper Handler, and a store choice arrives either
 * from the inline dropdown or as an EventBus event from the store chooser screen.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.SimpleStoreListAdapter;
import com.project.shuzihulian.lezhanggui.adapter.StaffAdapter;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StaffBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 员工管理
 */
public class StaffManageListActivity extends BaseActivity {

    @BindView(R.id.title)
    Toolbar toolTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.recycler_group_list)
    RecyclerView recyclerGroupList;
    @BindView(R.id.lin_no_message)
    LinearLayout linNoMessage;
    @BindView(R.id.smart_group_list)
    SmartRefreshLayout smartGroupList;
    @BindView(R.id.lin_store_message)
    LinearLayout linStoreMessage;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    /**
     * Serves both as the dropdown toggle and as the label showing the chosen store's name; its
     * right-hand arrow image flips with storeIsOpen.
     */
    @BindView(R.id.check_store_selecte)
    CheckBox checkStoreSelecte;
    /**
     * Its visibility doubles as the search-mode flag that the refresh and load-more listeners pass
     * to getStaffMessage as isSearch.
     */
    @BindView(R.id.img_back_black)
    ImageView imgBackBlack;
    @BindView(R.id.bt_search)
    Button btSearch;
    /**
     * Empty view shared by an empty full list and an empty search result; linNoMessage, by
     * contrast, is hidden in initViews and only opens the add screen.
     */
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;

    /**
     * One adapter serves both modes; onRefresh swaps in whichever list is current.
     */
    private StaffAdapter adapter;

    /**
     * Kept as a field so dialogClick can read the staff row stored as this button's tag by the
     * latest showDialog call.
     */
    private Button btConfirm;

    private AlertDialog alertDialog;

    /**
     * Parsed in initData; its code, phone and sellerId go with every request, and a code of 101
     * blocks adding and editing.
     */
    private LoginBean loginInfo;

    /**
     * Whether the inline store dropdown is expanded; the toggle, the outer container tap and a
     * dropdown choice all keep it in step with linStoreMessage's visibility.
     */
    private boolean storeIsOpen = false;

    /**
     * One-based page index shared by the full list and the search list; getStaffMessage resets it
     * to 1 for any request that is not a load-more.
     */
    private int page = 1;

    /**
     * Rows of the full staff list, grown by load-more and restored to the adapter when leaving
     * search mode.
     */
    private List<StaffBean.DataBean.ListBean> listMessage = new ArrayList<>();
    /**
     * Rows of the current name search, kept apart so search pages never land in the full list.
     */
    private List<StaffBean.DataBean.ListBean> searchListMessage = new ArrayList<>();

    /**
     * Bound to the main looper so that view changes from the network callbacks run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until a store is chosen; an empty string stands for all stores.
     */
    private String storeId;

    /**
     * Total store count from getStore; above five the store toggle opens the chooser screen
     * instead of the inline dropdown.
     */
    private int storeCount = 0;

    private String searchMessage = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_manege_list;
    }

    /**
     * Registers with EventBus, matched by the unregister in onDestroy, then loads page 1 of the
     * full list and the store list.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        linNoMessage.setVisibility(View.GONE);
        // Accounts with code 101 get no add button; onItemEditClick checks the same value to
        // refuse editing.
        if (loginInfo.data.code != 101){
            imgRight.setVisibility(View.VISIBLE);
        }
        setTitle("员工管理");
        setStatusBarColor(R.color.transparent);
        getStaffMessage(false,false);
        getStore();
    }

    @Override
    public void initData() {
        ToastUtils.init(this);
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        // The adapter starts empty; rows arrive later through onRefresh.
        List<StaffBean.DataBean.ListBean> listBeans = new ArrayList<>();
        adapter = new StaffAdapter(this, listBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 5 dp of white spacing between rows, converted to pixels for this screen.
        recyclerGroupList.addItemDecoration(new MyDecoration(AppUtils.dip2px(this, 5), getResources().getColor(R.color.white)));
        recyclerGroupList.setLayoutManager(manager);
        recyclerGroupList.setAdapter(adapter);
        adapter.setOnItemButtomClickListener(new StaffAdapter.OnItemButtomClickListener() {
            @Override
            public void onItemEditClick(StaffBean.DataBean.ListBean staffMessage) {
                if (loginInfo.data.code == 101) {
                    ToastUtils.showToast("您暂无权限进行编辑");
                } else {
                    Intent intent = new Intent(StaffManageListActivity.this, AddStaffActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("message", staffMessage);
                    startActivityForResult(intent, 1011);
                }
            }

            @Override
            public void onItemDeleteClick(StaffBean.DataBean.ListBean staffMessage) {
                showDialog(staffMessage);
            }
        });

        checkStoreSelecte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStore fetches only the first five stores, so with more than five the chooser
                // screen opens with type 11 and its choice returns through getChooseStore.
                // Example: a count of 8 opens the chooser, a count of 3 toggles the dropdown.
                if (storeCount > 5) {
                    startActivity(new Intent(StaffManageListActivity.this, ChooseShopActivity.class).putExtra("type", 11));
                } else {
                    if (storeIsOpen) {
                        storeIsOpen = false;
                    } else {
                        storeIsOpen = true;
                    }
                    // Up arrow while open, down arrow while closed; setBounds is needed because
                    // setCompoundDrawables draws nothing without bounds.
                    Drawable drawable = getResources().getDrawable(storeIsOpen ? R.mipmap.jiao_shang : R.mipmap.jiao_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    checkStoreSelecte.setCompoundDrawables(null, null, drawable, null);
                    linStoreMessage.setVisibility(storeIsOpen ? View.VISIBLE : View.GONE);
                }
            }
        });

        findViewById(R.id.img_back_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode only when the full list has rows; with an empty full list the
                // tap does nothing and the screen stays in search mode.
                if (listMessage != null && listMessage.size() > 0) {
                    searchMessage = "";
                    checkStoreSelecte.setVisibility(View.VISIBLE);
                    imgBackBlack.setVisibility(View.GONE);
                    linNoMessage2.setVisibility(View.GONE);
                    AppUtils.GoneKeyView(StaffManageListActivity.this);
                    btSearch.setText("搜索");
                    editInputCondition.setCursorVisible(false);
                    editInputCondition.setText("");
                    editInputCondition.setHint("请输入员工名字");
                    recyclerGroupList.setVisibility(View.VISIBLE);
                    // Paging goes on after the full list's own pages, not after the search's.
                    page = (listMessage.size() + 19) / 20;
                    // Load-more may have been disabled by the last search page, so it is turned
                    // back on for the full list.
                    smartGroupList.setEnableLoadMore(true);
                    // Shows the full list again from memory without a request; searchListMessage
                    // keeps the old results until the next search replaces them.
                    adapter.onRefresh(listMessage);
                }
            }
        });

        editInputCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field enters search mode: the list and the store toggle hide and the
                // back arrow appears, so later refreshes count as searches.
                imgBackBlack.setVisibility(View.VISIBLE);
                recyclerGroupList.setVisibility(View.GONE);
                checkStoreSelecte.setVisibility(View.GONE);
            }
        });

        editInputCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode the same way; losing focus changes nothing, so
                // only the back arrow leaves it.
                if (hasFocus) {
                    imgBackBlack.setVisibility(View.VISIBLE);
                    recyclerGroupList.setVisibility(View.GONE);
                    checkStoreSelecte.setVisibility(View.GONE);
                }
            }
        });

        smartGroupList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging from the first page. The new result replaces
                // the list on screen (the search results while the search's back arrow shows), so
                // stale pages are not kept.
                page = 1;
                getStaffMessage(false, imgBackBlack.getVisibility() == View.VISIBLE);
            }
        });

        smartGroupList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; a failed or empty answer lowers it again.
                // Example: page 2 becomes 3, and an empty reply puts it back to 2.
                page++;
                getStaffMessage(true, imgBackBlack.getVisibility() == View.VISIBLE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseStore(ChooseStoreBean messageBean) {
        if (messageBean.type == 11) {
            checkStoreSelecte.setText(messageBean.storeName);
            if (messageBean.storeName.equals("全部门店")) {
                storeId = "";
                searchMessage = "";
            } else {
                storeId = messageBean.storeId;
                searchMessage = messageBean.storeName;
            }
            getStaffMessage(false,false);
        }
    }

    /**
     * Builds a new non-cancellable dialog on each call; the content view is set on the window
     * after show, with a transparent background so only the inflated layout is visible.
     */
    private void showDialog(StaffBean.DataBean.ListBean staffMessage) {
        alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_store, null);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        btCancel.setOnClickListener(dialogClick);
        btConfirm.setOnClickListener(dialogClick);
        // The chosen row rides on the confirm button so the shared click listener can find whom to
        // delete.
        btConfirm.setTag(staffMessage);
    }


    /**
     * One listener serves both dialog buttons, told apart by view id.
     */
    View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    alertDialog.dismiss();
                    break;
                case R.id.bt_confirm:
                    // Reads the row from the btConfirm field, which is the confirm button of the
                    // most recent dialog; the dialog closes at once, without waiting for the
                    // delete reply.
                    String personId = ((StaffBean.DataBean.ListBean) btConfirm.getTag()).personId;
                    deleteStaff(personId);
                    alertDialog.dismiss();
                    break;
            }
        }
    };

    @OnClick(R.id.bt_search)
    public void search() {
        // Runs only with non-empty input while the button reads "搜索"; getStaffMessage reads the
        // name from the field itself.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString()) && btSearch.getText().toString().equals("搜索")) {
            getStaffMessage(false,true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code for request 1011, including a cancelled edit or add.
        if (requestCode == 1011) {
            getStaffMessage(false,false);
        }
    }

    @OnClick(R.id.img_right)
    public void addGroup() {
        // Uses request code 1011 so the list reloads when the add screen returns.
        startActivityForResult(new Intent(this, AddStaffActivity.class), 1011);
    }

    @OnClick(R.id.lin_no_message)
    public void moMessageAddGroup() {
        // Started without a result request, so returning from this add screen does not reload the
        // list.
        startActivity(new Intent(this, AddStaffActivity.class));
    }

    @OnClick(R.id.lin_store_message)
    public void clickGone() {
        Drawable drawable = getResources().getDrawable(R.mipmap.jiao_xia);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkStoreSelecte.setCompoundDrawables(null, null, drawable, null);
        linStoreMessage.setVisibility(View.GONE);
        storeIsOpen = false;
    }

    @Override
    public void init() {
    }

    private void deleteStaff(String personId) {
        // Shows a loading popup that both callbacks dismiss.
        PopuLoadingUtils.getInstance(StaffManageListActivity.this).showPopuLoading("删除中...", getView());
        Map<String, String> param = new HashMap<>();
        param.put("personId", personId);
        // The login code is sent as its decimal text.
        param.put("code", loginInfo.data.code + "");
        param.put("phone", loginInfo.data.phone);
        OkHttpUtils.getInstance().postAsynHttp(StaffManageListActivity.this, "https://api.example/deletePerson", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StaffManageListActivity.this).dismissPopu();
                        ToastUtils.showToast("删除员工失败,请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // messageHandle turns the reply into a message; a non-empty one counts as success,
                // while an empty one only dismisses the popup and leaves the list unchanged.
                String info = OkHttpUtils.getInstance().messageHandle(StaffManageListActivity.this, responseText);
                Log.e("员工删除成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StaffManageListActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showToast("员工删除成功");
                            // After a delete the full list reloads from page 1, even when the
                            // search list was on screen.
                            getStaffMessage(false,false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the request from shared state: storeId, the login record, the text in the search box
     * and page. isLoadMore chooses appending over replacing and keeps the page; isSearch chooses
     * which list receives the rows.
     */
    private void getStaffMessage(boolean isLoadMore,boolean isSearch) {
        Map<String, String> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("sellerId", loginInfo.data.sellerId);
        param.put("phone", loginInfo.data.phone);
        // Any non-empty text in the box is sent as cashierName, even when isSearch is false, such
        // as after a store change or an edit.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString())){
            searchMessage = editInputCondition.getText().toString();
            param.put("cashierName", searchMessage);
        }
        // Every new query (search, store change, reload after an edit or delete) starts at page 1.
        if (!isLoadMore) page = 1;
        param.put("page", page + "");
        param.put("size", "20");
        param.put("code", loginInfo.data.code + "");
        OkHttpUtils.getInstance().postAsynHttp(StaffManageListActivity.this, "https://api.example/cashier", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops a pull-to-refresh spinner on every outcome; finishLoadMore is
                        // called only for load-more requests.
                        smartGroupList.finishRefresh(true);
                        // A failed load-more steps page back, so the next one asks for it again.
                        if (isLoadMore) {
                            page--;
                            smartGroupList.finishLoadMore();
                        }
                        PopuLoadingUtils.getInstance(StaffManageListActivity.this).dismissPopu();
                        ToastUtils.showToast("获取员工数据失败,请稍候再试");
                    }
                });
                Log.e("获取收银员失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // The reply body is read and handled on the callback's thread before the view work
                // is posted.
                String info = OkHttpUtils.getInstance().messageHandle(StaffManageListActivity.this, responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        smartGroupList.finishRefresh(true);
                        // A reply whose message is "无数据" is treated like an empty one.
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                            StaffBean staffBean = GsonUtils.getInstance().fromJson(responseText, StaffBean.class);
                            // The test amounts to count >= page * 20. Example with count 45: pages
                            // 1 (20) and 2 (40) keep load-more on, page 3 (60) turns it off. With
                            // count 40, page 2 keeps it on, and the empty page 3 is handled by the
                            // else branch below.
                            if (staffBean.data.count > page * 20 || staffBean.data.count == 20 * page) {
                                smartGroupList.setEnableLoadMore(true);
                            } else {
                                // A zero count on a first-page request shows the empty view and
                                // leaves load-more as it was; every other short result turns
                                // load-more off.
                                if (staffBean.data.count == 0 && !isLoadMore) {
                                    linNoMessage2.setVisibility(View.VISIBLE);
                                    recyclerGroupList.setVisibility(View.GONE);
                                } else {
                                    smartGroupList.setEnableLoadMore(false);
                                }
                            }
                            // Load-more results are appended to whichever list matches the mode,
                            // so search pages and normal pages never mix. page is shared between
                            // the two modes; leaving the search sets it back for the full list.
                            if (isLoadMore) {
                                smartGroupList.finishLoadMore();
                                if (!isSearch) {
                                    listMessage.addAll(staffBean.data.list);
                                } else {
                                    searchListMessage.addAll(staffBean.data.list);
                                }
                            } else {
                                if (!isSearch)
                                    listMessage = staffBean.data.list;
                                else
                                    searchListMessage = staffBean.data.list;
                            }
                            // Rows replace an empty view shown by an earlier empty result.
                            if (!isSearch) {
                                if (listMessage.size() > 0) {
                                    linNoMessage2.setVisibility(View.GONE);
                                    recyclerGroupList.setVisibility(View.VISIBLE);
                                }
                                adapter.onRefresh(listMessage);
                            } else {
                                // An empty search result shows the empty view instead of the list.
                                if (searchListMessage.size() == 0){
                                    linNoMessage2.setVisibility(View.VISIBLE);
                                    recyclerGroupList.setVisibility(View.GONE);
                                } else {
                                    linNoMessage2.setVisibility(View.GONE);
                                    recyclerGroupList.setVisibility(View.VISIBLE);
                                }
                                adapter.onRefresh(searchListMessage);
                            }
                        } else {
                            // An empty answer to a load-more request leaves the current rows on
                            // screen and steps page back. Only a first-page request switches to
                            // the empty view.
                            if (!isLoadMore){
                                linNoMessage2.setVisibility(View.VISIBLE);
                                recyclerGroupList.setVisibility(View.GONE);
                            } else {
                                page--;
                                smartGroupList.finishLoadMore();
                            }
                        }
                    }
                });
                // Logs the raw reply after the view work has been posted.
                LogUtil.e("获取收银员成功", responseText);
            }
        });
    }

    /**
     * Fetches the first five stores to fill the inline dropdown and to learn the total count that
     * picks dropdown or chooser.
     */
    private void getStore() {
        Map<String, String> param1 = new HashMap<>();
        param1.put("sellerId", loginInfo.data.sellerId);
        param1.put("phone", loginInfo.data.phone);
        param1.put("code", loginInfo.data.code + "");
        param1.put("page", "1");
        param1.put("size", "5");
        OkHttpUtils.getInstance().postAsynHttp(StaffManageListActivity.this, "https://api.example/store", param1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StaffManageListActivity.this, "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("门店管理获取数据失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                Log.e("门店管理获取数据成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses the loading popup even on an empty reply.
                        PopuLoadingUtils.getInstance(StaffManageListActivity.this).dismissPopu();
                        String info = OkHttpUtils.getInstance().messageHandle(StaffManageListActivity.this, responseText);
                        if (TextUtils.isEmpty(info) || info.equals("无数据")) {
                        } else {
                            StoreListMessage storeListMessage = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                            storeCount = storeListMessage.data.count;
                            // A count from 1 to 19 shows the store list; a reply with no rows only
                            // shows a toast, yet the dropdown is still built with the all-stores
                            // row.
                            if (storeListMessage.data.count > 0 && storeListMessage.data.count < 20) {
                                recyclerStoreList.setVisibility(View.VISIBLE);
                            } else if (storeListMessage.data.rows.size() == 0) {
                                Toast.makeText(StaffManageListActivity.this, "暂无门店", Toast.LENGTH_SHORT).show();
                            }
                            // An all-stores row with no storeId is put at position 0, so each
                            // tapped position indexes this same list directly.
                            StoreListMessage.DataBean.RowsBean rowsBean = new StoreListMessage.DataBean.RowsBean();
                            rowsBean.storeName = "全部门店";
                            storeListMessage.data.rows.add(0, rowsBean);
                            SimpleStoreListAdapter storeListAdapter = new SimpleStoreListAdapter(StaffManageListActivity.this, storeListMessage.data.rows);
                            LinearLayoutManager manager = new LinearLayoutManager(StaffManageListActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerStoreList.setLayoutManager(manager);
                            recyclerStoreList.setAdapter(storeListAdapter);
                            storeListAdapter.setOnClickItemListener(new OnClickItemListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Position 0 is the all-stores row; it clears storeId and the
                                    // label goes back to all stores.
                                    if (position == 0) {
                                        storeId = "";
                                        searchMessage = "";
                                        checkStoreSelecte.setText("全部门店");
                                        getStaffMessage(false,false);
                                    } else {
                                        // Positions from 1 map to real stores; the name also
                                        // becomes the toggle's label.
                                        storeId = storeListMessage.data.rows.get(position).storeId;
                                        searchMessage = storeListMessage.data.rows.get(position).storeName;
                                        checkStoreSelecte.setText(searchMessage);
                                        getStaffMessage(false,false);
                                    }
                                    // Any choice collapses the dropdown and resets its arrow and
                                    // flag.
                                    linStoreMessage.setVisibility(View.GONE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.jiao_xia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    checkStoreSelecte.setCompoundDrawables(null, null, drawable, null);
                                    storeIsOpen = false;
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initViews registered, after the superclass has handled
        // onDestroy.
        EventBus.getDefault().unregister(this);
    }
}
