/*
 * Lets the user pick one cashier of a store, or all of them. The chosen entry is sent through
 * EventBus with the screen's ZhangDanType, and the screen then closes. Cashiers come from the
 * server in pages of 20 and go into listMessage, while name searches fill searchListMessage. A
 * non-empty searchMessage sends pull-to-refresh and load-more to getSearchMessage instead of
 * getSotreListMessage. Both paths share page: it is raised before a load-more request and lowered
 * again when that request fails or returns nothing. The first load starts when the window first
 * gains focus.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.project.shuzihulian.lezhanggui.adapter.ChooseCashierAdapter;
import com.project.shuzihulian.lezhanggui.bean.CashierBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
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

public class ChooseCashierActivity extends BaseActivity {
    @BindView(R.id.title)
    Toolbar toolTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    @BindView(R.id.smart_store_list)
    SmartRefreshLayout smartStoreList;
    @BindView(R.id.lin_no_message)
    LinearLayout linNoMessage;
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;
    private AlertDialog alertDialog;
    private LoginBean loginInfo;
    private ChooseCashierAdapter adapter;
    private List<CashierBean.DataBean.ListBean> listMessage = new ArrayList<>();
    private List<CashierBean.DataBean.ListBean> searchListMessage = new ArrayList<>();
    /**
     * One-based page number shared by the full-list and search requests.
     */
    private int page = 1;
    /**
     * Tracks whether the search view is showing, with the list and toolbar hidden; clicks on the
     * edit box toggle it.
     */
    private boolean isSelecte = false;
    private String storeId = "";
    /**
     * Empty means the full list is active; the search button and non-empty search replies set it.
     */
    private String searchMessage = "";
    /**
     * Defaults to -1 when the extra is missing, and is copied onto every item posted to EventBus.
     */
    private int ZhangDanType = -1;

    /**
     * Network callbacks post their UI work through this main-looper handler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_cashier;
    }

    @Override
    public void init() {
        storeId = getIntent().getStringExtra("storeId");
        ZhangDanType = getIntent().getIntExtra("ZhangDanType",-1);
    }

    @Override
    public void initViews() {
        searchListMessage = new ArrayList<>();
        smartStoreList.setEnableRefresh(true);
        // Parsed from the saved login JSON; its sellerId, phone and code go into every request.
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO),LoginBean.class);
        setTitle("选择收银员");
        tvRight.setText("所有收银员");
        setStatusBarColor(R.color.transparent);
        setEditLisenter();
        setListMessageListener();
    }

    @Override
    public void initData() {
        // Starts empty; each request result reaches the screen through adapter.onRefresh.
        adapter = new ChooseCashierAdapter(this,new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerStoreList.addItemDecoration(new MyDecoration(AppUtils.dip2px(this,5), getResources().getColor(R.color.F6F6F8)));
        recyclerStoreList.setLayoutManager(linearLayoutManager);
        recyclerStoreList.setAdapter(adapter);

        // "所有收银员" posts a new item carrying only that name and ZhangDanType, with no other cashier
        // fields set.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashierBean.DataBean.ListBean message = new CashierBean.DataBean.ListBean();
                message.name = "所有收银员";
                message.ZhangDanType = ZhangDanType;
                EventBus.getDefault().post(message);
                onBackPressed();
            }
        });

        adapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, final int position) {
                CashierBean.DataBean.ListBean message = new CashierBean.DataBean.ListBean();

                // The position indexes searchListMessage while it holds items, otherwise
                // listMessage. The list's own object is posted after its ZhangDanType is
                // overwritten.
                if(searchListMessage.size() > 0){
                    message = searchListMessage.get(position);
                }else if(listMessage.size() > 0){
                    message = listMessage.get(position);
                }else {
                    return;
                }
                message.ZhangDanType = ZhangDanType;
                EventBus.getDefault().post(message);
                onBackPressed();

            }
        });
    }


    private void setListMessageListener(){
        smartStoreList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 in whichever mode searchMessage selects.
                page = 1;
                if(TextUtils.isEmpty(searchMessage)){
                    getSotreListMessage(false);
                }else {
                    getSearchMessage(false);
                }

            }
        });

        smartStoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so a request that fails or returns nothing
                // must lower it again.
                page++;

                if(TextUtils.isEmpty(searchMessage)){
                    getSotreListMessage(true);
                }else {
                    getSearchMessage(true);
                }
            }
        });
    }


    private void setEditLisenter(){
        editInputCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click hides the list and toolbar for searching. The next click hides
                // the keyboard and restores both.
                if(!isSelecte){
                    isSelecte = true;
                    recyclerStoreList.setVisibility(View.GONE);
                    toolTitle.setVisibility(View.GONE);
                }else {
                    AppUtils.GoneKeyView(ChooseCashierActivity.this);
                    isSelecte = false;
                    recyclerStoreList.setVisibility(View.VISIBLE);
                    toolTitle.setVisibility(View.VISIBLE);

                }
            }
        });

        editInputCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters the search view; losing focus changes nothing.
                if(hasFocus){
                    isSelecte = true;
                    recyclerStoreList.setVisibility(View.GONE);
                    toolTitle.setVisibility(View.GONE);


                }
            }
        });
    }
    private boolean isFirst = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isFirst makes the initial load run once, on the first window focus, and not on later
        // focus changes.
        if(isFirst){
            isFirst = false;
            getSotreListMessage(false);
        }

    }

    private void getSotreListMessage(final boolean isLoadMore){
        PopuLoadingUtils.getInstance(this).showPopuLoading("加载中...",editInputCondition);
        Map<String,String> params = new HashMap<>();
        params.put("sellerId",loginInfo.data.sellerId);
        params.put("phone",loginInfo.data.phone);
        params.put("code",loginInfo.data.code+"");

        // Text in the edit box filters this request by name and is saved as searchMessage, so
        // later refreshes go through getSearchMessage.
        if(!TextUtils.isEmpty(editInputCondition.getText().toString())){
            searchMessage = editInputCondition.getText().toString();
            params.put("cashierName",editInputCondition.getText().toString());
        }
        params.put("page",page+"");
        // The fixed page size of 20 is what the count checks and the page arithmetic below rely
        // on.
        params.put("size","20");
        params.put("storeId",storeId);
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.merchant.example/cashier", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChooseCashierActivity.this,"收银员信息获取失败，请稍候再试",Toast.LENGTH_SHORT).show();
                        // A failed load-more undoes the page increment; a failed first page clears
                        // listMessage.
                        if(isLoadMore){
                            page--;
                            smartStoreList.finishLoadMore(true);
                        }else {
                            listMessage.clear();
                        }
                        smartStoreList.finishRefresh(true);
                        PopuLoadingUtils.getInstance(ChooseCashierActivity.this).dismissPopu();
                    }
                });

                Log.e("收银员获取数据失败",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread for the same blocking-I/O reason as the other
                // screens; only the string crosses to the main thread.
                final String s = response.body().string();
                LogUtil.e("收银员获取数据成功",s);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        PopuLoadingUtils.getInstance(ChooseCashierActivity.this).dismissPopu();
                        smartStoreList.finishRefresh(true);
                        // info only decides whether the reply holds data; the raw text s is what
                        // gets parsed below.
                        final String info = OkHttpUtils.getInstance().messageHandle(ChooseCashierActivity.this,s);
                        if(TextUtils.isEmpty(info)){
                            // With nothing returned, a first page shows the no-message view and a
                            // load-more only rolls page back.
                            if(!isLoadMore){
                                linNoMessage2.setVisibility(View.VISIBLE);
                                recyclerStoreList.setVisibility(View.GONE);

                            }else {
                                page--;
                                smartStoreList.finishLoadMore();
                            }
                        }else {
                            CashierBean addResultBean = GsonUtils.getInstance().fromJson(s,CashierBean.class);
                            // Load-more stays enabled while count is at least page*20. For
                            // example, count 45 on page 2 enables it (45 > 40), count 45 on page 3
                            // disables it (45 < 60), and count 40 on page 2 enables it by
                            // equality.
                            if(addResultBean.data.count > page * 20 || addResultBean.data.count == 20 * page){
                                smartStoreList.setEnableLoadMore(true);
                            }else {
                                smartStoreList.setEnableLoadMore(false);
                            }
                            // Load-more appends to listMessage, while a first page replaces
                            // listMessage with the parsed list object itself.
                            if(isLoadMore){
                                smartStoreList.finishLoadMore();
                                listMessage.addAll(addResultBean.data.list);
                            }else {
                                listMessage = addResultBean.data.list;
                                linNoMessage2.setVisibility(View.GONE);
                                recyclerStoreList.setVisibility(View.VISIBLE);
                            }

                            adapter.onRefresh(listMessage);
                        }


                    }
                });


            }
        });

    }

    @OnClick(R.id.bt_search)
    public void search(){
        // The button text acts as the mode flag. "搜索" with non-empty text starts a new search from
        // page 1, "取消" leaves search mode, and "搜索" with empty text does nothing.
        if(!TextUtils.isEmpty(editInputCondition.getText().toString()) && btSearch.getText().toString().equals("搜索")){
            page = 1;
            getSearchMessage(false);
        }else if(btSearch.getText().toString().equals("取消") && listMessage != null){
            // Clearing searchMessage and searchListMessage returns refresh, load-more and item
            // clicks to the full list, and page goes back to the last page of it loaded.
            searchMessage = "";
            searchListMessage.clear();
            // For example, 45 loaded items give (45 + 19) / 20 = 3, and an empty list gives 0.
            page = (listMessage.size() + 19) / 20;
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
     * Unlike getSotreListMessage, this always sends cashierName, taken from the current edit text.
     */
    private void getSearchMessage(final boolean isLoadMore) {
        PopuLoadingUtils.getInstance(this).showPopuLoading("搜索中...",editInputCondition);
        Map<String,String> params = new HashMap<>();
        params.put("sellerId",loginInfo.data.sellerId);
        params.put("phone",loginInfo.data.phone);
        params.put("code",loginInfo.data.code+"");
        params.put("page",page+"");
        params.put("cashierName",editInputCondition.getText().toString());
        params.put("size","20");
        params.put("storeId",storeId);
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.merchant.example/cashier", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed first search page falls back to the full list; a failed
                        // load-more keeps the search results shown.
                        if(isLoadMore){
                            page--;
                            smartStoreList.finishLoadMore();
                        }else {
                            searchListMessage.clear();
                            page = (listMessage.size() + 19) / 20;
                        }
                        smartStoreList.finishRefresh(true);
                        Toast.makeText(ChooseCashierActivity.this,"搜索失败，请稍候再试",Toast.LENGTH_SHORT).show();
                        PopuLoadingUtils.getInstance(ChooseCashierActivity.this).dismissPopu();
                        recyclerStoreList.setVisibility(View.VISIBLE);
                        adapter.onRefresh(isLoadMore ? searchListMessage : listMessage);
                    }
                });

                Log.e("收银员搜索数据失败",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before posting, as in getSotreListMessage.
                final String s = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(ChooseCashierActivity.this).dismissPopu();
                        smartStoreList.finishRefresh(true);

                        String info = OkHttpUtils.getInstance().messageHandle(ChooseCashierActivity.this,s);

                        if(!TextUtils.isEmpty(info) ){

                            CashierBean bean = GsonUtils.getInstance().fromJson(s,CashierBean.class);

                            List<CashierBean.DataBean.ListBean> searchListData = bean.data.list;

                            // Any non-empty reply switches the button to "取消", including one with
                            // zero results, and keeps later refresh and load-more in the search.
                            btSearch.setText("取消");
                            searchMessage = editInputCondition.getText().toString();
                            // This enables load-more only when count exceeds page*20. For example,
                            // count 45 on page 2 enables it, while count 40 on page 2 disables it,
                            // although the full-list check enables that case.
                            if(bean.data.count >= page * 20 && bean.data.count != 20 * page){
                                smartStoreList.setEnableLoadMore(true);
                            }else {
                                smartStoreList.setEnableLoadMore(false);
                            }
                            // Extra search pages are appended. A first search page replaces the
                            // search list, and an empty first page shows the no-message view alone.
                            if (searchListData.size() > 0 && isLoadMore) {
                                smartStoreList.finishLoadMore(true);
                                searchListMessage.addAll(searchListData);
                                adapter.onRefresh(searchListMessage);
                            } else if(searchListData.size() > 0){
                                searchListMessage = searchListData;
                                adapter.onRefresh(searchListMessage);
                                recyclerStoreList.setVisibility(View.VISIBLE);
                                linNoMessage2.setVisibility(View.GONE);
                            }else if(isLoadMore){
                                page--;
                                smartStoreList.finishLoadMore();
                            }else {
                                linNoMessage2.setVisibility(View.VISIBLE);
                                recyclerStoreList.setVisibility(View.GONE);
                            }

                            Log.e("收银员搜索数据成功",s);
                        }else if(isLoadMore){
                            page--;
                            smartStoreList.finishLoadMore();
                        }

                    }
                });


            }
        });

    }
}
