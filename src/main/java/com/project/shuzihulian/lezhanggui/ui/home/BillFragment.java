/*
 * Shows the merchant's bills in a paged, pull-to-refresh list and lets the user narrow them by
 * store, cashier, order status, pay type and time range. initViews reads the saved login, wires
 * the list and the three filter dropdowns, fires the first bill request and loads the first five
 * stores. The filter lives in fields (storeId, personId, orderStatus, payType, startTime, endTime,
 * isTimeReset) that list clicks and EventBus subscribers update before calling getBillMessage
 * again with the current filter. Network replies are posted through a main-looper Handler before
 * they touch views. Store and cashier counts decide whether a button opens a short inline list or
 * a separate chooser screen.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseFragment;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.BillGroupRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.bean.BillBean;
import com.project.shuzihulian.lezhanggui.bean.BillScreenBean;
import com.project.shuzihulian.lezhanggui.bean.CashierBean;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.ui.home.bill.BillSearchActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.ChooseCashierActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MessageUtils;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillFragment extends BaseFragment {
    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list_frame_left)
    ListView listFrameLeft;
    @BindView(R.id.list_frame_zhong)
    ListView listFrameCenter;
    @BindView(R.id.list_frame_right)
    ListView listFrameRight;
    /**
     * Overlay that holds the three dropdown lists; the filter buttons show it, and tvGone or any
     * item pick hides it again.
     */
    @BindView(R.id.lin_test)
    LinearLayout linTest;
    @BindView(R.id.tv_gone)
    TextView tvGone;
    @BindView(R.id.bt_all_store)
    Button btAllStore;
    @BindView(R.id.bt_all_cashier)
    Button btAllCashier;
    @BindView(R.id.bt_order_state)
    Button btOrderState;
    @BindView(R.id.lin_no_message2)
    LinearLayout linNoMessage2;
    /**
     * One-based bill page sent to the server, 20 rows per page; load-more raises it, and it is
     * lowered again when that page fails or comes back empty.
     */
    private int page = 1;
    private List<BillBean.DataBean.ListBeanX> listMessage = new ArrayList<>();
    private LoginBean loginBean;
    private BillGroupRecyclerAdapter billGroupAdapter;
    private BillBean billBean;
    /**
     * Total number of cashiers the server reports for the current store, not the number fetched
     * (at most five). Above 5 the cashier button opens ChooseCashierActivity, 1 to 5 shows the
     * inline list, and 0 shows a toast. It is reset to 0 when the store filter changes.
     */
    private int cashierCount;
    /**
     * Total number of stores the server reports, used with the same thresholds as cashierCount by
     * clickAllStore.
     */
    private int allStoreCount;
    /**
     * Once the inline list has been shown, this holds the names with the "全部门店" header at index 0,
     * while listAllStoreID has no header. A name at list position p therefore has its ID at p - 1.
     */
    private List<String> listAllStore = new ArrayList<>();
    private List<String> listAllStoreID = new ArrayList<>();
    /**
     * listAllCashier and listAllCashierID both get a header at index 0 (the name "所有收银员" and an
     * empty ID), so the same list position indexes both.
     */
    private List<String> listAllCashier = new ArrayList<>();
    private List<String> listAllCashierID = new ArrayList<>();
    /**
     * An empty string means no filter: getBillMessage leaves such keys out of the request.
     */
    private String storeId = "";
    private String personId = "";
    private String orderStatus = "";
    private String payType = "";
    /**
     * Earliest time queried while no range has been picked; getScreen restores it on reset.
     */
    private String startTime = "2016-01-01 00:00:00";
    private String endTime = DateUtils.getDay2();
    /**
     * True while a range from the filter screen applies; every bill request then sends endTime
     * instead of the current time.
     */
    private boolean isTimeReset = false;

    /**
     * Bound to the main looper so that network callbacks can post their view work onto the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };

    @Override
    public void onStart() {
        Log.e("1111111111", "11111111");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.e("222222222", "22222222");
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }


    /**
     * Registers for EventBus first, so chooser results that arrive later reach the subscribers
     * below, then loads the login and makes the first requests.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // Must be read before the first getBillMessage and getAllStore, because every request
        // reads its seller, phone and code from it.
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);

        //初始化账单列表
        listMessage = new ArrayList<>();
        billGroupAdapter = new BillGroupRecyclerAdapter(getActivity(), listMessage);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGroup.setLayoutManager(manager);
        recyclerGroup.setAdapter(billGroupAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // isTimeReset is true while an end time chosen in BillSearchActivity applies;
                // otherwise the end time is DateUtils.getDay2(), so a refresh reaches up to now.
                getBillMessage(false, startTime, isTimeReset ? endTime : DateUtils.getDay2(), storeId, personId, orderStatus, payType);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getBillMessage sends the next page; the reply
                // handlers lower it again if that page fails or is empty.
                page++;
                getBillMessage(true, startTime, isTimeReset ? endTime : DateUtils.getDay2(), storeId, personId, orderStatus, payType);
            }
        });
        getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
        //获取全部门店
        new Thread() {
            @Override
            public void run() {
                getAllStore();
            }
        }.start();

        //左侧门店列表点击
        listFrameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                personId = "";
                linTest.setVisibility(View.GONE);
                // Position 0 is the "全部门店" header. It clears the store and cashier filters, then
                // reloads both the bills and the cashier list for all stores.
                if (position == 0) {
                    cashierCount = 0;
                    storeId = "";
                    personId = "";
                    btAllCashier.setText("所有收银员");
                    btAllCashier.setTextColor(getResources().getColor(R.color.white));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                    btAllStore.setText("全部门店");
                    btAllStore.setTextColor(getResources().getColor(R.color.white));
                    btAllStore.setBackgroundResource(R.drawable.bill_bt_shape);
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                    getAllCashier(storeId);
                } else {
                    btAllStore.setText(listAllStore.get(position));
                    btAllStore.setTextColor(getResources().getColor(R.color.title_color));
                    btAllStore.setBackgroundResource(R.drawable.bill_bt_shape_white);
                    btAllCashier.setText("所有收银员");
                    btAllCashier.setTextColor(getResources().getColor(R.color.white));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                    // Store IDs carry no header, so the name at position 3 has its ID at index 2.
                    storeId = listAllStoreID.get(position - 1);
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                    // Re-fetches the cashiers for the new store so that cashierCount and the
                    // cashier lists match it before the cashier button is next tapped.
                    getAllCashier(storeId);
                }
            }
        });
        listFrameCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                linTest.setVisibility(View.GONE);
                // Position 0 is the "所有收银员" header and clears only the cashier filter; the store
                // filter stays.
                if (position == 0) {
                    personId = "";
                    btAllCashier.setText("所有收银员");
                    btAllCashier.setTextColor(getResources().getColor(R.color.white));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                } else {
                    btAllCashier.setText(listAllCashier.get(position));
                    btAllCashier.setTextColor(getResources().getColor(R.color.title_color));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape_white);
                    // Both cashier lists carry the header, so position is used directly, unlike
                    // the store IDs.
                    personId = listAllCashierID.get(position);
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                }
            }
        });
        listFrameRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                linTest.setVisibility(View.GONE);
                // Position 0 clears the status filter; other positions read the label and the ID
                // from two MessageUtils lists that must stay index-aligned.
                if (position == 0) {
                    orderStatus = "";
                    btOrderState.setText("订单状态");
                    btOrderState.setTextColor(getResources().getColor(R.color.white));
                    btOrderState.setBackgroundResource(R.drawable.bill_bt_shape);
                    orderStatus = "";
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                } else {
                    btOrderState.setText(MessageUtils.getOrderStatu().get(position));
                    btOrderState.setTextColor(getResources().getColor(R.color.title_color));
                    btOrderState.setBackgroundResource(R.drawable.bill_bt_shape_white);
                    orderStatus = MessageUtils.getOrderStatuId().get(position);
                    getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseStore(ChooseStoreBean getChooseStore) {
        // Type 4 is the value clickAllStore passes to ChooseShopActivity; events with other types
        // are ignored.
        if (getChooseStore.type == 4) {
            // A store different from the one on the button drops the cashier filter, since the
            // cashier list is loaded per store.
            if (!btAllStore.getText().toString().equals(getChooseStore.storeName)) {
                btAllCashier.setText("所有收银员");
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                cashierCount = 0;
                personId = "";
            }
            // The header name selects all stores. This branch clears storeId and reloads the
            // bills, but it does not re-fetch the cashier list.
            if (getChooseStore.storeName.equals("全部门店")) {
                btAllStore.setText("全部门店");
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                btAllStore.setTextColor(getResources().getColor(R.color.white));
                btAllStore.setBackgroundResource(R.drawable.bill_bt_shape);
                storeId = "";
                getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
            } else {
                btAllStore.setText(getChooseStore.storeName);
                btAllStore.setTextColor(getResources().getColor(R.color.title_color));
                btAllStore.setBackgroundResource(R.drawable.bill_bt_shape_white);
                storeId = getChooseStore.storeId;
                getAllCashier(getChooseStore.storeId);
                // Passes the event's store ID, which is the value just stored in storeId.
                getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), getChooseStore.storeId, personId, orderStatus, payType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCashier(CashierBean.DataBean.ListBean cashier) {
        // ZhangDanType 2 is the value clickAllCashier passes to ChooseCashierActivity; events with
        // other values are ignored.
        if (cashier.ZhangDanType == 2) {
            btAllCashier.setText(cashier.name);
            // The header name means all cashiers, so personId is cleared and the button goes back
            // to its unselected style.
            if (cashier.name.equals("所有收银员")) {
                personId = "";
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
            } else {
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape_white);
                btAllCashier.setTextColor(getResources().getColor(R.color.title_color));
                personId = cashier.personId;
            }
            getBillMessage(false, startTime,isTimeReset? endTime: DateUtils.getDay2(), storeId, personId, orderStatus, payType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreen(BillScreenBean billScreenBean) {
        // ZhangDanType 2 is the value clickSearch passes to BillSearchActivity.
        if (billScreenBean.ZhangDanType == 2) {
            // A reset restores the default start and clears isTimeReset, so later requests again
            // use the current time as the end.
            if (billScreenBean.isReset) {
                isTimeReset = false;
                // A reset clears the pay type on the filter screen; one picked after it applies.
                payType = billScreenBean.payType;
                startTime = "2016-01-01 00:00:00";
                endTime = DateUtils.getDay2();
            } else {
                // A picked range fixes endTime, and it stays fixed for refreshes and load-more
                // until the next reset.
                isTimeReset=true;
                payType = billScreenBean.payType;
                startTime = billScreenBean.startTime;
                endTime = billScreenBean.endTime;
            }
            getBillMessage(false, startTime, isTimeReset ? endTime : DateUtils.getDay2(), storeId, personId, orderStatus, payType);
        }

    }

    @OnClick(R.id.bt_all_store)
    public void clickAllStore() {
        // With 12 stores the button opens the chooser screen. With 3 stores it shows the inline
        // list, and with 0 it shows a toast.
        if (allStoreCount > 5) {
            Intent intent = new Intent(getActivity(), ChooseShopActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        } else if (allStoreCount > 0) {
            // The header is added only once; getAllStore clears this list on each reload, so after
            // a reload it is added again here.
            if (-1 == listAllStore.indexOf("全部门店")) {
                listAllStore.add(0, "全部门店");
            }
            linTest.setVisibility(View.VISIBLE);
            listFrameLeft.setVisibility(View.VISIBLE);
            listFrameCenter.setVisibility(View.GONE);
            listFrameRight.setVisibility(View.GONE);
            listFrameLeft.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, listAllStore));
        } else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bt_all_cashier)
    public void clickAllCashier() {
        if (cashierCount > 5) {
            Intent intent = new Intent(getActivity(), ChooseCashierActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("ZhangDanType", 2);
            startActivity(intent);
        } else if (cashierCount > 0) {
            // Adds a header to both lists together so that the same index addresses a name and its
            // ID.
            if (!listAllCashier.contains("所有收银员")) {
                listAllCashier.add(0, "所有收银员");
                listAllCashierID.add(0, "");
            }
            linTest.setVisibility(View.VISIBLE);
            listFrameLeft.setVisibility(View.GONE);
            listFrameCenter.setVisibility(View.VISIBLE);
            listFrameRight.setVisibility(View.GONE);
            listFrameCenter.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, listAllCashier));
        } else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order statuses come from a fixed local list, so this button always opens the inline list and
     * does no count check.
     */
    @OnClick(R.id.bt_order_state)
    public void clickOrderState() {
        listFrameLeft.setVisibility(View.GONE);
        listFrameCenter.setVisibility(View.GONE);
        listFrameRight.setVisibility(View.VISIBLE);
        listFrameRight.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, MessageUtils.getOrderStatu()));
        linTest.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the overlay without changing any filter.
     */
    @OnClick(R.id.tv_gone)
    public void clickTvGone() {
        linTest.setVisibility(View.GONE);
    }

    @OnClick(R.id.iLin_search)
    public void clickSearch() {
        startActivity(new Intent(getActivity(), BillSearchActivity.class).putExtra("ZhangDanType", 2));
    }

    //获取所有的门店
    private void getAllStore() {
        // Sends the saved seller, phone and code. The reply's count is the total number of stores,
        // which can exceed the five rows kept here.
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginBean.data.sellerId);
        map.put("phone", loginBean.data.phone);
        map.put("code", "" + loginBean.data.code);
        // The first five stores only; the bill list's page is not this list's.
        map.put("page", "1");
        map.put("size", "5");
        OkHttpUtils.getInstance().postAsynHttp(getActivity(), "https://api.server.example/store", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures arrive off the UI thread, so the toast is posted through the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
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
                        // Dismisses the shared loading popup, the same instance that
                        // getBillMessage shows.
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        String result = OkHttpUtils.getInstance().messageHandle(getActivity(), responseText);
                        // An empty result or "无数据" leaves the store lists and allStoreCount as
                        // they were.
                        if (!TextUtils.isEmpty(result)) {
                            if (result.equals("无数据")) {
                            } else {
                                // Cleared before refilling so repeated loads do not duplicate
                                // rows; this also drops the header, which clickAllStore adds back.
                                listAllStore.clear();
                                listAllStoreID.clear();
                                StoreListMessage message = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                                // A total, not the row count: 12 stores give allStoreCount 12 but
                                // only 5 names.
                                allStoreCount = message.data.count;
                                for (StoreListMessage.DataBean.RowsBean row : message.data.rows) {
                                    listAllStore.add(row.storeName);
                                    listAllStoreID.add(row.storeId);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    //获取所有的收银员
    private void getAllCashier(String store) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", loginBean.data.sellerId);
        map.put("phone", loginBean.data.phone);
        map.put("code", "" + loginBean.data.code);
        map.put("page", "1");
        map.put("size", "5");
        // The store ID may be empty (all stores) after a left-list click on the header. Unlike
        // getBillMessage, this request always sends the key.
        map.put("storeId", store);
        OkHttpUtils.getInstance().postAsynHttp(getActivity(), "https://api.server.example/cashier", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("收银员获取数据失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                Log.e("收银员获取数据成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        String result = OkHttpUtils.getInstance().messageHandle(getActivity(), responseText);
                        if (!TextUtils.isEmpty(result)) {
                            if (result.equals("无数据")) {
                            } else {
                                listAllCashier.clear();
                                listAllCashierID.clear();
                                // Parses the string returned by messageHandle, while the store and
                                // bill handlers parse the raw responseText.
                                CashierBean bean = GsonUtils.getInstance().fromJson(result, CashierBean.class);
                                // Total cashiers for the store, compared with 5 by clickAllCashier
                                // even though at most five names are kept.
                                cashierCount = bean.data.count;
                                for (CashierBean.DataBean.ListBean msg : bean.data.list) {
                                    listAllCashier.add(msg.name);
                                    listAllCashierID.add(msg.personId);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    //获取账单信息
    private void getBillMessage(final boolean isLoadMore, final String start, String end, String storeId, String perId, String orderStatus, String billType) {
        // Shown before each request and dismissed by the reply handlers below.
        PopuLoadingUtils.getInstance(getActivity()).showPopuLoading("加载中...", getView());
        // A refresh or a new filter starts again from the first page.
        if (!isLoadMore) {
            page = 1;
        }
        // Empty filter values are left out, so the server sees no storeId, personId, Status or
        // payType key when that filter is cleared.
        Map<String, String> map = new HashMap<>();
        map.put("startTime", start);
        map.put("endTime", end);
        Log.e("开始时间=", start);
        Log.e("结束时间=", end);
        map.put("sellerId", loginBean.data.sellerId);
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        if (!TextUtils.isEmpty(perId)) {
            map.put("personId", perId);
        }
        map.put("code", "" + loginBean.data.code);
        // Sent after the reset above, so a non-load-more call always asks for page 1.
        map.put("page", "" + page);
        // Must match the 20 used in the paging checks of the reply handler.
        map.put("size", "20");
        map.put("phone", loginBean.data.phone);
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("Status", orderStatus);
        }
        if (!TextUtils.isEmpty(billType)) {
            map.put("payType", billType);
        }
        OkHttpUtils.getInstance().postAsynHttp(getActivity(), "https://api.server.example/billCheck", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        // A failed load-more undoes the page++, so the next try asks for the same
                        // page; a failed refresh empties the list of loaded bills.
                        if (isLoadMore) {
                            page--;
                            smartRefreshLayout.finishLoadMore(true);
                        } else {
                            listMessage.clear();
                        }
                        // Stops the refresh header in both cases, so a spinner never stays after a
                        // failure.
                        smartRefreshLayout.finishRefresh(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        // Called before result checks, so the refresh header stops even when the
                        // reply is empty or an error.
                        smartRefreshLayout.finishRefresh(true);
                        String result = OkHttpUtils.getInstance().messageHandle(getActivity(), responseText);
                        // A load-more that brings no page stops its footer and asks for the same
                        // page next time.
                        if (isLoadMore && (TextUtils.isEmpty(result) || result.equals("无数据"))) {
                            page--;
                            smartRefreshLayout.finishLoadMore();
                        }
                        // An empty result changes nothing beyond the load-more handling above.
                        if (!TextUtils.isEmpty(result)) {
                            // Shows the empty view and hides the list; the loaded bills stay in
                            // listMessage.
                            if (result.equals("无数据")) {
                                linNoMessage2.setVisibility(View.VISIBLE);
                                recyclerGroup.setVisibility(View.GONE);
                            } else {
                                // Parses the raw responseText rather than the handled result.
                                billBean = GsonUtils.getInstance().fromJson(responseText, BillBean.class);
                                //存储数据
                                List<BillBean.DataBean.ListBeanX> listBll = billBean.data.list;
                                //给账单列表Item赋值
                                billGroupAdapter.onRefresh(listBll);
                                // With count 45: page 1 gives 45 > 20, so load-more stays on. Page
                                // 3 gives 45 > 60 false with 5 rows, so the next branch turns it
                                // off.
                                if (billBean.data.count > page * 20) {
                                    linNoMessage2.setVisibility(View.GONE);
                                    recyclerGroup.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setEnableLoadMore(true);
                                } else if (billBean.data.list.size() > 0 && billBean.data.list.size() < 20) {
                                    linNoMessage2.setVisibility(View.GONE);
                                    recyclerGroup.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else if (billBean.data.list.size() == 0) {
                                    linNoMessage2.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                // Load-more appends the new page to the bills already shown; a
                                // refresh or a new filter replaces them with this page alone.
                                if (isLoadMore) {
                                    smartRefreshLayout.finishLoadMore();
                                    listMessage.addAll(billBean.data.list);
                                } else {
                                    listMessage = billBean.data.list;
                                }
                                //添加数据
                                billGroupAdapter.onRefresh(listMessage);
                            }
                        }
                    }
                });
                // Runs on the callback thread right after posting, so it may log before the posted
                // UI work runs.
                LogUtil.e("获取账单数据成功", responseText);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initViews, so subscribers stop receiving events once the
        // views they touch are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
