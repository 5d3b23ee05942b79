/*
 * Shows the seller's stores in a paged list, lets the user narrow them by name, and hands the
 * picked store to EventBus listeners before closing the screen. The first window-focus change
 * loads page 1 of the full list. After that, pull-to-refresh and load-more call either the list
 * request or the search request, depending on whether searchMessage holds text. Both requests post
 * their results through the main-looper handler, which updates page, the two row lists, the
 * adapter and the empty-state view. The search button's label, "搜索" or "取消", decides whether a tap
 * starts a search or leaves search mode.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.store_manage;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.ChooseShopAdapter;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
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

public class ChooseShopActivity extends BaseActivity {

    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    @BindView(R.id.smart_store_list)
    SmartRefreshLayout smartStoreList;
    @BindView(R.id.title)
    Toolbar toolTitle;
    @BindView(R.id.lin_no_message)
    LinearLayout linNoMessage;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;

    private ChooseShopAdapter adapter;
    /**
     * Rows of the full store list. A first page replaces it with the server's rows, and a
     * load-more appends to it.
     */
    private List<StoreListMessage.DataBean.RowsBean> listMessage = new ArrayList<>();
    /**
     * Rows of the current search. While it has any entries, item taps index it instead of
     * listMessage, so it has to be emptied when search mode ends.
     */
    private List<StoreListMessage.DataBean.RowsBean> searchListMessage = new ArrayList<>();
    private LoginBean loginInfo;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before the call, and
     * the failure and no-data branches lower it again.
     */
    private int page = 1;
    /**
     * Tracks whether taps on the search field have hidden the list and toolbar, so the next tap
     * reverses it.
     */
    private boolean isSelecte = false;
    /**
     * Empty means browse mode, where refresh and load-more call the list request. Any text sends
     * them to the search request instead.
     */
    private String searchMessage = "";
    /**
     * The caller's "type" extra, or -1 if it is absent. It is copied into every ChooseStoreBean
     * this screen posts.
     */
    private int type = -1;
    private AlertDialog alertDialog;

    /**
     * Main-looper handler. The network callbacks post their list and view updates through it so
     * they run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * Lets onWindowFocusChanged start the first list load only once.
     */
    private boolean isFirst = true;

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_shop;
    }

    @Override
    public void initViews() {
        searchListMessage = new ArrayList<>();
        smartStoreList.setEnableRefresh(true);
        // Login info restored from its saved JSON. Its data.sellerId and data.code go into both
        // requests, and data.phone goes into the list request.
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        setTitle("门店选择");
        tvRight.setText("全部门店");
        setStatusBarColor(R.color.transparent);
        setEditLisenter();
        setListMessageListener();
        // The "全部门店" action posts a bean with only that name and the type, leaving storeId unset,
        // then closes the screen.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseStoreBean bean = new ChooseStoreBean();
                bean.storeName = "全部门店";
                bean.type = type;
                EventBus.getDefault().post(bean);
                onBackPressed();
            }
        });

    }

    @Override
    public void initData() {
        List<StoreListMessage.DataBean.RowsBean> list = new ArrayList<>();
        adapter = new ChooseShopAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // MyDecoration gets a size of 5dp, converted to pixels by AppUtils.dip2px, and the white
        // color.
        recyclerStoreList.addItemDecoration(new MyDecoration(AppUtils.dip2px(this, 5), getResources().getColor(R.color.white)));
        recyclerStoreList.setLayoutManager(manager);
        recyclerStoreList.setAdapter(adapter);
        adapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                ChooseStoreBean bean = new ChooseStoreBean();
                // A non-empty searchListMessage means the adapter shows search results, so
                // position indexes that list. Otherwise position indexes the full list, and a tap
                // with no rows loaded does nothing.
                if (searchListMessage.size() > 0) {
                    bean.storeName = searchListMessage.get(position).storeName;
                    bean.storeId = searchListMessage.get(position).storeId;
                } else {
                    if(listMessage.size() <= 0){
                        return;
                    }
                    bean.storeName = listMessage.get(position).storeName;
                    bean.storeId = listMessage.get(position).storeId;
                }
                bean.type = type;
                // The chosen store is posted on the EventBus before the screen closes.
                EventBus.getDefault().post(bean);
                onBackPressed();
            }
        });
    }

    private void setListMessageListener() {
        smartStoreList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 of whichever mode is active.
                page = 1;
                if (TextUtils.isEmpty(searchMessage)) {
                    getSotreListMessage(false);
                } else {
                    getSearchMessage(false);
                }

            }
        });
        smartStoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so it asks for the next block of 20. The
                // callbacks lower it again if nothing comes back.
                page++;
                if (TextUtils.isEmpty(searchMessage)) {
                    getSotreListMessage(true);
                } else {
                    getSearchMessage(true);
                }

            }
        });
    }

    private void setEditLisenter() {
        editInputCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap hides the list and toolbar while searching. The next tap calls
                // AppUtils.GoneKeyView and shows them again.
                if (!isSelecte) {
                    isSelecte = true;
                    recyclerStoreList.setVisibility(View.GONE);
                    toolTitle.setVisibility(View.GONE);
                } else {
                    AppUtils.GoneKeyView(ChooseShopActivity.this);
                    isSelecte = false;
                    recyclerStoreList.setVisibility(View.VISIBLE);
                    toolTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        editInputCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus is handled. Losing focus leaves the views as they are.
                if (b) {
                    isSelecte = true;
                    recyclerStoreList.setVisibility(View.GONE);
                    toolTitle.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // onWindowFocusChanged runs on every focus change, so without this guard each return to
        // the window would reload page 1.
        if (isFirst) {
            isFirst = false;
            getSotreListMessage(false);
        }

    }

    //获取门店列表
    private void getSotreListMessage(boolean isLoadMore) {
        // The loading popup is anchored on the input field, and both callbacks dismiss it.
        PopuLoadingUtils.getInstance(this).showPopuLoading("加载中...", editInputCondition);
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginInfo.data.sellerId);
        map.put("phone", loginInfo.data.phone);
        // Typed text is sent as a name filter and also stored in searchMessage. That switches
        // later refreshes and load-mores to the search request.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString())) {
            searchMessage = editInputCondition.getText().toString();
            map.put("storeName", editInputCondition.getText().toString());
        }
        map.put("code", "" + loginInfo.data.code);
        map.put("page", "" + page);
        // The page size is fixed at 20, which matches the 20 * page check in the response handler.
        map.put("size", "20");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://store-api.example/store", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChooseShopActivity.this, "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                                // A failed load-more lowers page so the next attempt asks for the
                                // same page. A failed first load empties listMessage.
                                if (isLoadMore) {
                                    page--;
                                    smartStoreList.finishLoadMore();
                                } else {
                                    listMessage.clear();
                                }
                                smartStoreList.finishRefresh(true);
                                PopuLoadingUtils.getInstance(ChooseShopActivity.this).dismissPopu();
                            }
                        });

                        Log.e("门店管理获取数据失败", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback's thread, and the text is captured for
                        // the posted Runnable.
                        String responseText = response.body().string();
                        Log.e("门店管理获取数据成功", responseText);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                PopuLoadingUtils.getInstance(ChooseShopActivity.this).dismissPopu();
                                smartStoreList.finishRefresh(true);
                                String msg = OkHttpUtils.getInstance().messageHandle(ChooseShopActivity.this, responseText);
                                // A reply that messageHandle turns into an empty string or "无数据"
                                // counts as no data.
                                if (!TextUtils.isEmpty(msg) && !msg.equals("无数据")) {
                                    StoreListMessage message = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                                    // Load-more stays on while rows remain beyond the loaded
                                    // pages. With count 45, page 2 gives 45 > 40, so it stays on;
                                    // page 3 gives 45 > 60, which is false, so it turns off.
                                    if (message.data.count > 20 * page) {
                                        smartStoreList.setEnableLoadMore(true);
                                    } else {
                                        smartStoreList.setEnableLoadMore(false);
                                    }
                                    if (isLoadMore) {
                                        smartStoreList.finishLoadMore();
                                        listMessage.addAll(message.data.rows);
                                    } else {
                                        // A first page replaces the list reference with the parsed
                                        // rows and shows the list in place of the empty view.
                                        listMessage = message.data.rows;
                                        linNoMessage2.setVisibility(View.GONE);
                                        recyclerStoreList.setVisibility(View.VISIBLE);
                                    }
                                    adapter.onRefresh(listMessage);
                                } else if (!isLoadMore) {
                                    linNoMessage2.setVisibility(View.VISIBLE);
                                    recyclerStoreList.setVisibility(View.GONE);
                                } else {
                                    page--;
                                    smartStoreList.finishLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.bt_search)
    public void search() {
        // A search starts from page 1 only when text is entered and the button reads "搜索". With an
        // empty field, a tap does nothing.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString()) && btSearch.getText().toString().equals("搜索")) {
            page = 1;
            getSearchMessage(false);
            return;
        } else if (btSearch.getText().toString().equals("取消") && listMessage != null) {
            searchMessage = "";
            searchListMessage.clear();
            // Rounds the loaded row count up to whole pages. For example, 45 rows give (45 + 19) /
            // 20 = 3, so the next load-more asks for page 4; 0 rows give 0.
            page = (listMessage.size() + 19) / 20;
            linNoMessage2.setVisibility(View.GONE);
            AppUtils.GoneKeyView(ChooseShopActivity.this);
            btSearch.setText("搜索");
            // Clearing the field also matters because the list request would otherwise send its
            // text as storeName again and set searchMessage back.
            editInputCondition.setText("");
            recyclerStoreList.setVisibility(View.VISIBLE);
            toolTitle.setVisibility(View.VISIBLE);
            // Restores the full list in the adapter and page to its last loaded page;
            // searchListMessage is now empty, so item taps index listMessage again.
            adapter.onRefresh(listMessage);
        }
    }

    private void getSearchMessage(boolean isLoadMore) {
        // Follows the same flow as the list request but calls the search endpoint and sends no
        // phone.
        PopuLoadingUtils.getInstance(this).showPopuLoading("搜索中...", editInputCondition);
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginInfo.data.sellerId);
        map.put("code", "" + loginInfo.data.code);
        // An empty field sends no storeName and leaves searchMessage as it was.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString())) {
            searchMessage = editInputCondition.getText().toString();
            map.put("storeName", editInputCondition.getText().toString());
        }
        map.put("page", "" + page);
        map.put("size", "20");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://store-api.example/searchStoreName", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) {
                                    page--;
                                    smartStoreList.finishLoadMore();
                                } else {
                                    // A failed first search leaves search mode, as search() does:
                                    // the search state is cleared and page is set to the full
                                    // list's last loaded page.
                                    searchListMessage.clear();
                                    searchMessage = "";
                                    page = (listMessage.size() + 19) / 20;
                                }
                                smartStoreList.finishRefresh(true);
                                Toast.makeText(ChooseShopActivity.this, "搜索失败，请稍候再试", Toast.LENGTH_SHORT).show();
                                PopuLoadingUtils.getInstance(ChooseShopActivity.this).dismissPopu();
                                recyclerStoreList.setVisibility(View.VISIBLE);
                                // After a failed first search page the full list is put back in
                                // the adapter; a failed load-more keeps the search results.
                                adapter.onRefresh(isLoadMore ? searchListMessage : listMessage);
                            }
                        });

                        Log.e("门店搜索数据失败", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback's thread, and the text is captured for
                        // the Runnable.
                        String responseText = response.body().string();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                smartStoreList.finishRefresh(true);
                                PopuLoadingUtils.getInstance(ChooseShopActivity.this).dismissPopu();
                                String msg = OkHttpUtils.getInstance().messageHandle(ChooseShopActivity.this, responseText);
                                // An empty message from messageHandle ends handling here, before
                                // any parsing and before the button switches to "取消"; a load-more
                                // steps its page back.
                                if (TextUtils.isEmpty(msg)) {
                                    if (isLoadMore) {
                                        page--;
                                        smartStoreList.finishLoadMore();
                                    }
                                    return;
                                }
                                StoreListMessage message = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                                List<StoreListMessage.DataBean.RowsBean> rows = message.data.rows;
                                // Any reply that gets past the empty check switches the button to
                                // "取消", even one with no rows, so the next tap leaves search mode.
                                btSearch.setText("取消");
                                // Rows on a load-more are appended, and the whole search list is
                                // shown again.
                                if (rows.size() > 0 && isLoadMore) {
                                    smartStoreList.finishLoadMore(true);
                                    searchListMessage.addAll(rows);
                                    adapter.onRefresh(searchListMessage);
                                } else if (rows.size() > 0) {
                                    // A first page replaces the searchListMessage reference with
                                    // the parsed rows.
                                    searchListMessage = rows;
                                    adapter.onRefresh(searchListMessage);
                                    recyclerStoreList.setVisibility(View.VISIBLE);
                                    linNoMessage2.setVisibility(View.GONE);
                                } else {
                                    // With no rows, the load-more indicator is finished; a load-more
                                    // steps its page back, a first page shows the empty-state view
                                    // in the list's place. The earlier results stay in the adapter.
                                    smartStoreList.finishLoadMore(true);
                                    if (isLoadMore) {
                                        page--;
                                    } else {
                                        linNoMessage2.setVisibility(View.VISIBLE);
                                        recyclerStoreList.setVisibility(View.GONE);
                                    }
                                }
                                Log.e("门店搜索数据成功", responseText);
                            }
                        });

                    }
                });
    }
}
