/*
 * Shows the seller's stores as a paged list of 20 rows fetched from the server, with a search by
 * name, deletion behind a confirm dialog, and add or edit through StoreManegeActivity. The first
 * page loads the first time the window's focus changes. Pull-to-refresh and load-more then page
 * either the full list or the search, chosen by whether searchMessage is empty. The fields page,
 * searchMessage, listMessage and searchListMessage carry that state from one call to the next.
 * Each request goes through OkHttp, and its callbacks post their view changes to the main-thread
 * handler.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.StoreListAdapter;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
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

/**
 * @describe 本类的描述: 门店管理列表页面
 */
public class StoreListActivity extends BaseActivity {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    @BindView(R.id.smart_store_list)
    SmartRefreshLayout smartStoreList;
    @BindView(R.id.lin_no_message)
    LinearLayout linNoMessage;
    @BindView(R.id.title)
    Toolbar toolTitle;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;
    @BindView(R.id.img_back_black)
    ImageView imgBackBlack;
    /**
     * Created in initData and fed either listMessage or searchListMessage through onRefresh,
     * depending on which list is on screen.
     */
    private StoreListAdapter adapter;
    /**
     * Holds the most recent delete dialog so dialogClick can dismiss it; each showDialog call
     * replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Parsed in initViews from the saved login JSON. Every request reads sellerId and code from
     * it, and the list and delete requests also read phone, so it must be set before the first
     * request.
     */
    private LoginBean loginInfo;
    /**
     * Rows of the full store list. A first page replaces it, load-more appends to it, and leaving
     * the search shows it again.
     */
    private List<StoreListMessage.DataBean.RowsBean> listMessage = new ArrayList<>();
    /**
     * Rows of the current name search, kept apart so that leaving the search can show listMessage
     * as it was.
     */
    private List<StoreListMessage.DataBean.RowsBean> searchListMessage = new ArrayList<>();
    /**
     * Page number sent with both list and search requests. Load-more increments it before the call
     * and steps it back when that call fails or reports no data.
     */
    private int page = 1;
    /**
     * Last name searched. When empty, refresh and load-more page the full list; otherwise they
     * repeat the search.
     */
    private String searchMessage = "";

    /**
     * Bound to the main looper so that OkHttp callbacks, which run off the UI thread, can post
     * their view updates to it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };
    /**
     * Lets onWindowFocusChanged start the first load once rather than on every focus change.
     */
    private boolean isFirst=true;

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        // Reads the login saved under SPUtils.LOGIN_INFO once; the requests take their seller
        // values from it.
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        setTitle("门店管理");
        setStatusBarColor(R.color.transparent);
        setEditLisenter();
        setListMessageListener();
    }

    /**
     * Refresh resets page to 1 and reloads, while load-more advances page and fetches the next 20.
     * Both pass isLoadMore so the response either replaces the rows or appends to them, and both
     * choose the plain list or the search by searchMessage.
     */
    private void setListMessageListener() {
        //刷新的监听
        smartStoreList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (TextUtils.isEmpty(searchMessage)) {
                    getSotreListMessage(false);
                } else {
                    getSearchMessage(false);
                }
            }
        });
        //加载更多的监听
        smartStoreList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                if (TextUtils.isEmpty(searchMessage)) {
                    getSotreListMessage(true);
                } else {
                    getSearchMessage(true);
                }
            }
        });
    }

    /**
     * Handles entering and leaving search mode: a tap on or focus in the input hides the list and
     * shows the back image, and the back image restores the full list and clears the search.
     */
    private void setEditLisenter() {
        findViewById(R.id.img_back_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing searchMessage switches refresh and load-more back to the plain store
                // list, and page goes back to the last page of it loaded.
                searchMessage = "";
                // Rounds up: 45 loaded rows give (45 + 19) / 20 = 3 and 40 give 2. An empty list
                // gives 0, so the next load-more asks for page 1.
                page = (listMessage.size() + 19) / 20;
                linNoMessage2.setVisibility(View.GONE);
                AppUtils.GoneKeyView(StoreListActivity.this);
                btSearch.setText("搜索");
                editInputCondition.setCursorVisible(false);
                editInputCondition.setText("");
                editInputCondition.setHint("搜索店铺名字");
                recyclerStoreList.setVisibility(View.VISIBLE);
                imgBackBlack.setVisibility(View.GONE);
                // The full list comes back on screen without a new request.
                adapter.onRefresh(listMessage);
            }
        });

        // Both click and focus enter search mode, because tapping a field that already has focus
        // brings no focus change.
        editInputCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgBackBlack.setVisibility(View.VISIBLE);
                recyclerStoreList.setVisibility(View.GONE);
            }
        });
        editInputCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus changes nothing; only the back image leaves search mode.
                if (hasFocus) {
                    imgBackBlack.setVisibility(View.VISIBLE);
                    recyclerStoreList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus change of any kind starts the load, even one where hasFocus is false.
        // Later ones, such as returning from StoreManegeActivity, do not reload.
        if (isFirst) {
            isFirst=false;
            //获取门店列表
            getSotreListMessage(false);
        }
    }

    //获取门店列表
    private void getSotreListMessage(final boolean isLoadMore) {
        // Shows a loading popup anchored to the input, then posts sellerId, phone, code, page and
        // a size of 20. Page is read at this point, so callers must set it before calling.
        PopuLoadingUtils.getInstance(this).showPopuLoading("加载中...", editInputCondition);
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", loginInfo.data.sellerId);
        params.put("phone", loginInfo.data.phone);
        params.put("code", loginInfo.data.code + "");
        params.put("page", page + "");
        params.put("size", "20");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/store", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreListActivity.this, "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                        // Only a load-more undoes its page++ and ends the load-more animation; the
                        // refresh is finished in either case.
                        if (isLoadMore) {
                            page--;
                            smartStoreList.finishLoadMore(true);
                        }
                        smartStoreList.finishRefresh(true);
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                    }
                });
                Log.e("门店管理获取数据失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, before posting, so the Runnable only
                // works with the text.
                final String responseText = response.body().string();
                Log.e("门店管理获取数据成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                        smartStoreList.finishRefresh(true);
                        String result = OkHttpUtils.getInstance().messageHandle(StoreListActivity.this, responseText);
                        // An empty messageHandle result, or the exact text 无数据, goes to the
                        // no-data branch below.
                        if (!TextUtils.isEmpty(result) && !result.equals("无数据")) {
                            StoreListMessage storeListMessage = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                            // Load-more stays enabled only while the server count exceeds what the
                            // pages so far can hold. With a count of 45, page 2 gives 45 > 40, so
                            // it stays on; at page 3, 45 > 60 fails and it turns off.
                            if (storeListMessage.data.count > (20 * page)) {
                                smartStoreList.setEnableLoadMore(true);
                            } else {
                                smartStoreList.setEnableLoadMore(false);
                            }
                            if (isLoadMore) {
                                smartStoreList.finishLoadMore();
                                listMessage.addAll(storeListMessage.data.rows);
                            } else {
                                // A first page replaces the list object with the parsed rows and
                                // swaps the empty view for the list.
                                listMessage = storeListMessage.data.rows;
                                linNoMessage2.setVisibility(View.GONE);
                                recyclerStoreList.setVisibility(View.VISIBLE);
                            }
                            adapter.onRefresh(listMessage);
                        } else {//没有数据
                            // A load-more that returns no data keeps the current list, steps its
                            // page back and ends; only a first page shows the empty view.
                            if (!isLoadMore) {
                                linNoMessage2.setVisibility(View.VISIBLE);
                                recyclerStoreList.setVisibility(View.GONE);
                            } else {
                                page--;
                                smartStoreList.finishLoadMore();
                            }
                        }
                    }
                });

            }
        });
    }

    @Override
    public void initData() {
        // The adapter starts on an empty raw list; rows arrive through onRefresh once the first
        // request returns.
        List stringList = new ArrayList<>();
        //适配器对象
        adapter = new StoreListAdapter(this, stringList, 1);
        //线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局排列方向为垂直
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Items are separated by a white 5 dp gap, converted to pixels for this screen.
        recyclerStoreList.addItemDecoration(new MyDecoration(AppUtils.dip2px(this, 5), getResources().getColor(R.color.white)));
        //将布局管理器设置到RecyclerView里面
        recyclerStoreList.setLayoutManager(manager);
        //将适配器设置到RecyclerView中
        recyclerStoreList.setAdapter(adapter);
        // Edit passes the row as the message extra, which StoreManegeActivity reads back as a
        // Serializable to switch to edit mode. Delete asks for confirmation first.
        adapter.setOnItemButtomClickListener(new StoreListAdapter.OnItemButtomClickListener() {
            @Override
            public void onItemEditClick(StoreListMessage.DataBean.RowsBean bean) {
                startActivity(new Intent(StoreListActivity.this, StoreManegeActivity.class).putExtra("message", bean));
            }

            @Override
            public void onItemDeleteClick(StoreListMessage.DataBean.RowsBean bean) {
                showDialog(bean);
            }
        });
    }

    /**
     * Both buttons close the dialog; confirm also deletes the store kept in its tag.
     */
    View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    alertDialog.dismiss();
                    break;
                case R.id.bt_confirm:
                    // The tag is the row set in showDialog. The delete request is only started
                    // here and runs asynchronously after the dialog closes.
                    deleteStore((StoreListMessage.DataBean.RowsBean) v.getTag());
                    alertDialog.dismiss();
                    break;
            }
        }
    };

    private void showDialog(StoreListMessage.DataBean.RowsBean bean) {
        // Setting the dialog non-cancelable below means only its two buttons close it.
        alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_store, null);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        Button btConfirm = view.findViewById(R.id.bt_confirm);
        //不能被取消
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The custom view goes into the window after show(), once the dialog has set up its own
        // content. The window background is cleared to transparent so only the inflated layout is
        // drawn.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        btCancel.setOnClickListener(dialogClick);
        btConfirm.setOnClickListener(dialogClick);
        // The row rides on the confirm button's tag, so the shared dialogClick listener knows
        // which store to delete.
        btConfirm.setTag(bean);
    }

    private void deleteStore(StoreListMessage.DataBean.RowsBean bean) {
        // Posts storeId with the seller's sellerId, phone and code, anchoring the loading popup to
        // the input.
        PopuLoadingUtils.getInstance(this).showPopuLoading("删除中...", editInputCondition);
        Map<String, String> params = new HashMap<>();
        params.put("storeId", bean.storeId);
        params.put("sellerId", loginInfo.data.sellerId);
        params.put("phone", loginInfo.data.phone);
        params.put("code", loginInfo.data.code + "");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/deleteStore", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                        Toast.makeText(StoreListActivity.this, "删除门店失败,请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                        // Any non-empty messageHandle result counts as success and reloads page 1
                        // of the full list, whether or not a search is showing. An empty result
                        // only dismisses the popup.
                        if (!TextUtils.isEmpty(OkHttpUtils.getInstance().messageHandle(StoreListActivity.this, responseText))) {
                            Toast.makeText(StoreListActivity.this, "门店删除成功", Toast.LENGTH_SHORT).show();
                            page = 1;
                            getSotreListMessage(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @OnClick(R.id.bt_search)
    public void search() {
        // Runs only when the input is non-empty and the button reads 搜索, and every search restarts
        // at page 1.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString()) && btSearch.getText().toString().equals("搜索")) {
            page = 1;
            getSearchMessage(false);
        }
    }

    //搜索店铺名门店信息
    private void getSearchMessage(final boolean isLoadMore) {
        // Sends sellerId, code, page and a size of 20. Refresh and load-more re-read the input, so
        // the text currently in the field is what gets searched.
        PopuLoadingUtils.getInstance(this).showPopuLoading("搜索中...", editInputCondition);
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", loginInfo.data.sellerId);
        params.put("code", loginInfo.data.code + "");
        // If the field is empty, no storeName is sent and searchMessage keeps its earlier value.
        if (!TextUtils.isEmpty(editInputCondition.getText().toString())) {
            searchMessage = editInputCondition.getText().toString();
            params.put("storeName", editInputCondition.getText().toString());
        }
        params.put("page", page + "");
        params.put("size", "20");
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/searchStoreName", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            page--;
                            smartStoreList.finishLoadMore();
                        } else {
                            // A failed first-page search drops earlier results and falls back to
                            // the full store list below, which refresh and load-more then page;
                            // a failed load-more keeps the results.
                            searchListMessage.clear();
                            searchMessage = "";
                            // Same rounding up as the back handler: 21 rows give (21 + 19) / 20 =
                            // 2.
                            page = (listMessage.size() + 19) / 20;
                        }
                        smartStoreList.finishRefresh(true);
                        Toast.makeText(StoreListActivity.this, "搜索失败，请稍候再试", Toast.LENGTH_SHORT).show();
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                        recyclerStoreList.setVisibility(View.VISIBLE);
                        adapter.onRefresh(isLoadMore ? searchListMessage : listMessage);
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
                        smartStoreList.finishRefresh(true);
                        PopuLoadingUtils.getInstance(StoreListActivity.this).dismissPopu();
                        String result = OkHttpUtils.getInstance().messageHandle(StoreListActivity.this, responseText);
                        // An empty messageHandle result on a first-page search only ends the
                        // refresh and the popup, leaving the views as they were.
                        if (!TextUtils.isEmpty(result)) {
                            StoreListMessage storeListMessage = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                            List<StoreListMessage.DataBean.RowsBean> rowsBeanList = storeListMessage.data.rows;
                            // A non-empty load-more appends; a non-empty first page replaces; an
                            // empty load-more steps its page back; an empty first page shows the
                            // empty view.
                            if (rowsBeanList.size() > 0 && isLoadMore) {
                                smartStoreList.finishLoadMore(true);
                                searchListMessage.addAll(rowsBeanList);
                                adapter.onRefresh(searchListMessage);
                            } else if (rowsBeanList.size() > 0) {
                                // A first page replaces the list object, so later load-more
                                // appends go into these parsed rows.
                                searchListMessage = rowsBeanList;
                                adapter.onRefresh(searchListMessage);
                                recyclerStoreList.setVisibility(View.VISIBLE);
                                linNoMessage2.setVisibility(View.GONE);
                            } else {
                                //没有更多
                                smartStoreList.finishLoadMore(true);
                                if (isLoadMore) {
                                    page--;
                                } else {
                                    linNoMessage2.setVisibility(View.VISIBLE);
                                    recyclerStoreList.setVisibility(View.GONE);
                                }
                            }
                            Log.e("门店搜索数据成功", responseText);
                        } else if (isLoadMore) {
                            page--;
                            smartStoreList.finishLoadMore();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens StoreManegeActivity with no extra, so it shows a blank add form.
     */
    @OnClick(R.id.bt_add_store)
    public void moMessageAddStore() {
        startActivity(new Intent(this, StoreManegeActivity.class));
    }

    /**
     * Opens the same add form as moMessageAddStore, here from imgRight.
     */
    @OnClick(R.id.img_right)
    public void addStore() {
        startActivity(new Intent(this, StoreManegeActivity.class));
    }
}
