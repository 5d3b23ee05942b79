/*
 * Shows a reconciliation summary for a time window, optionally filtered by store and cashier, and
 * can hand the loaded report to the Bluetooth printing service. initData sends the summary request
 * and fetches the store list. Picking a store or cashier from the inline drop-downs, or through
 * EventBus events, updates storeId, personId and the time fields, then calls getMessage again.
 * getMessage rebuilds five summary rows from the reply. Lists are fetched five entries at a time;
 * above five, the buttons open separate picker screens, and the handlers here accept only events
 * tagged with the type values those screens are given. Network callbacks apply UI changes through
 * a main-looper handler.
 */
package com.project.shuzihulian.lezhanggui.ui.home.bill;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.BillReconciliationsAdapter;
import com.project.shuzihulian.lezhanggui.bean.BillScreenBean;
import com.project.shuzihulian.lezhanggui.bean.CashierBean;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.ReconciliationsBean;
import com.project.shuzihulian.lezhanggui.bean.StoreListMessage;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.home.my.ChooseCashierActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;
import com.project.shuzihulian.lezhanggui.utils.DateUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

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
 * 对账
 */
 
public class ReconciliationsActivtiy extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_all_store)
    Button btAllStore;
    @BindView(R.id.bt_all_cashier)
    Button btAllCashier;
    @BindView(R.id.bt_order_time)
    Button btOrderTime;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.recycler_order)
    RecyclerView recyclerOrder;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_gone)
    TextView tvGone;
    @BindView(R.id.list_frame_left)
    ListView listFrameLeft;
    @BindView(R.id.list_frame_zhong)
    ListView listFrameCenter;
    @BindView(R.id.list_frame_right)
    ListView listFrameRight;
    @BindView(R.id.lin_test)
    LinearLayout linTest;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.samrt_refresh)
    SwipeRefreshLayout samrtRefresh;

    /**
     * The default window starts from DateUtils.getNoHourDay() with ":00" appended; getScreen
     * restores this value on reset.
     */
    private String startTime = DateUtils.getNoHourDay() + ":00";
    /**
     * Kept only while a range is selected; otherwise getMessage overwrites it with
     * DateUtils.getDay2() before every request.
     */
    private String endTime = DateUtils.getDay2();//获取当天日期
    private boolean isSelectTime;    //筛选中选了时间段，否则每次查询截至当前
    /**
     * Starts empty, so the first request sends an empty storeId; choosing 全部门店 later sets it to
     * the login's storeId instead.
     */
    private String storeId = "";    //当前门店id
    private String storeName;    //当前门店name
    private String cashierName;    //当前收银员name
    /**
     * Empty means no cashier filter; getMessage leaves the personId parameter out in that case.
     */
    private String personId = "";    //当前收银员id

    /**
     * Holds the last loaded report, which clickPrinter sends to the printer service. A reply
     * without data clears it; a failed refresh keeps it.
     */
    private ReconciliationsBean bean;//对账详情

    /**
     * Parsed from the saved login JSON in init; it supplies sellerId, groupId, phone and code to
     * every request, and the default store and cashier names.
     */
    private LoginBean loginBean;
    /**
     * The server's total store count, not the list size; it decides between the inline drop-down
     * and the picker screen.
     */
    private int allStoreCount;
    private int cashierCount;
    /**
     * Store names from the last page fetched; clickAllStore may prepend "全部门店", which puts each
     * name one index ahead of its id in listAllStoreID.
     */
    private List<String> listAllStore = new ArrayList<>();
    /**
     * Store ids parallel to the names but without the extra leading entry. For example, names
     * ["全部门店","A","B"] and ids [idA,idB]: tapping position 2 reads index 1, which is idB.
     */
    private List<String> listAllStoreID = new ArrayList<>();

    /**
     * Cashier names for the current store; clickAllCashier prepends "所有收银员" together with a "" id,
     * so both lists stay aligned.
     */
    private List<String> listAllCashier = new ArrayList<>();
    private List<String> listAllCashierID = new ArrayList<>();

    /**
     * Main-looper handler through which every network callback applies its UI changes.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Starts BluetoothConnectService with the loaded report and with the store name, cashier name
     * and time window held in the fields at the moment of the tap.
     */
    @OnClick(R.id.img_front)
    public void clickPrinter() {//打印
        // Printing does nothing while no report is loaded.
        if (bean != null) {
            Intent intent = new Intent(this, BluetoothConnectService.class);
            intent.putExtra("打印对账", "打印对账");
            intent.putExtra("message", bean);
            intent.putExtra("storeName",storeName);
            intent.putExtra("cashierName",cashierName);
            intent.putExtra("startTime",startTime);
            intent.putExtra("endTime",endTime);
            startService(intent);
        }
    }

    @OnClick(R.id.bt_all_store)
    public void clickAllStore() {
        // The inline list holds at most the five stores fetched, so a larger total opens the
        // picker screen instead. For example, a count of 6 opens ChooseShopActivity, while a count
        // of 3 shows the drop-down. Type 3 is the value getChooseStore filters on.
        if (allStoreCount>5){
            //有多个店铺先去店铺列表页面
            Intent intent=new Intent(this,ChooseShopActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
            return;
        }
        if (allStoreCount > 0) {

            // Prepends the all-stores entry only once, because the list keeps it between opens
            // until getAllStore clears it.
            if (-1 == listAllStore.indexOf("全部门店")) {
                listAllStore.add(0, "全部门店");
            }

            // Shows the drop-down container with only the left (store) list visible.
            linTest.setVisibility(View.VISIBLE);
            listFrameLeft.setVisibility(View.VISIBLE);
            listFrameCenter.setVisibility(View.GONE);
            listFrameRight.setVisibility(View.GONE);

            listFrameLeft.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, listAllStore));

        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.bt_all_cashier)
    public void clickAllCashier() {
        // Same five-row limit as for stores, because getAllCashier fetches page 1 with size 5; the
        // current storeId goes along to the picker.
        if (cashierCount > 5) {
            //有多个收银员先去收银员列表页面
            Intent intent = new Intent(this, ChooseCashierActivity.class);
            intent.putExtra("ZhangDanType", 1);
            intent.putExtra("storeId", storeId);
            startActivity(intent);

            return;
        }

        // cashierCount stays 0 until getAllCashier succeeds for a chosen store, so before any
        // store is picked this shows the toast.
        if (cashierCount > 0) {

            // Adds the name and its "" id together so positions in both lists match.
            if (!listAllCashier.contains("所有收银员")) {
                listAllCashier.add(0, "所有收银员");
                listAllCashierID.add(0, "");
            }

            linTest.setVisibility(View.VISIBLE);
            listFrameLeft.setVisibility(View.GONE);
            listFrameCenter.setVisibility(View.VISIBLE);
            listFrameRight.setVisibility(View.GONE);

            listFrameCenter.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, listAllCashier));

        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_gone)
    public void clickTvGone() {
        // Hides the whole drop-down container without changing any filter.
        linTest.setVisibility(View.GONE);
    }


    //选择全部门店做简网络请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseStore(ChooseStoreBean bean) {
        // Handles only type 3, the value clickAllStore passes to ChooseShopActivity, so store
        // events tagged otherwise are skipped.
        if (bean.type == 3) {
            // A different store invalidates the cashier filter: the button text, the count and
            // personId are reset, so the cashier button shows a toast until getAllCashier returns.
            if (!btAllStore.getText().equals(bean.storeName)){
                btAllCashier.setText("所有收银员");
                cashierCount =0;
                personId = "";
            }
            btAllStore.setText(bean.storeName);

            // Choosing all stores falls back to the login's own storeId and fetches no cashiers.
            // getMessage reads only storeId, so setting storeName after it does not change the
            // query.
            if (bean.storeName.equals("全部门店")) {
                storeId = loginBean.data.storeId;
                getMessage();
                storeName = loginBean.data.fullName;
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                btAllStore.setTextColor(getResources().getColor(R.color.white));
                btAllStore.setBackgroundResource(R.drawable.bill_bt_shape);
            } else {
                storeName = bean.storeName;
                storeId = bean.storeId;
                // getAllCashier and getMessage both run asynchronously; the cashier list fills in
                // whenever its reply arrives.
                getAllCashier(bean.storeId);
                btAllStore.setTextColor(getResources().getColor(R.color.title_color));
                btAllStore.setBackgroundResource(R.drawable.bill_bt_shape_white);
                //重置收银员按钮
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);

                getMessage();
            }

        }
    }

    //收银员
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCashier(CashierBean.DataBean.ListBean bean) {
        // Only events with ZhangDanType 1 are handled, the value this screen passes to
        // ChooseCashierActivity.
        if (bean.ZhangDanType == 1) {
            btAllCashier.setText(bean.name);
            // Choosing "所有收银员" clears the filter and uses the login user's name for printing.
            if (bean.name.equals("所有收银员")) {
                personId = "";
                cashierName = loginBean.data.name;
                btAllCashier.setTextColor(getResources().getColor(R.color.white));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
            }else {
               cashierName=bean.name;
               personId=bean.personId;
               btAllCashier.setTextColor( getResources().getColor(R.color.title_color));
                btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape_white);
            }
            getMessage();
        }
    }

    //消息刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreen(BillScreenBean screenTime) {
        // Handles only ZhangDanType 1, as sent to BillSearchActivity. A reset returns to the
        // default start and a live end time; otherwise the chosen start and end stay fixed until
        // the next reset.
        if (screenTime.ZhangDanType == 1) {
            //获取到账单筛选时间
            if (screenTime.isReset){
                //重置
                btOrderTime.setTextColor(getResources().getColor(R.color.white));
                btOrderTime.setBackgroundResource(R.drawable.bill_bt_shape);
                startTime =DateUtils.getNoHourDay()+":00";
                isSelectTime = false;
            }else {
                isSelectTime = true;
                startTime =screenTime.startTime;
                endTime =screenTime.endTime;
                btOrderTime.setTextColor(getResources().getColor(R.color.title_color));
                btOrderTime.setBackgroundResource(R.drawable.bill_bt_shape_white);
            }
            // The timeInfo label is shown on the button in both branches.
            btOrderTime.setText(screenTime.timeInfo);
            getMessage();
        }
    }

    //点击筛选时间
    @OnClick(R.id.bt_order_time)
    public void clickScreenTime() {
        // ZhangDanType 1 here matches the filter in getScreen.
        startActivity(new Intent(this, BillSearchActivity.class).putExtra("ZhangDanType", 1));
    }




    /**
     * 数据初始化
     */
    @Override
    public void init() {
        // initViews and every request read loginBean.data, so this must run first.
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
    }

    /**
     * view初始化
     */
    @Override
    public void initViews() {
        // These defaults are printed with a report until a specific store or cashier is chosen.
        storeName = loginBean.data.fullName;
        cashierName = loginBean.data.name;

        // Pairs with the unregister in onDestroy; the @Subscribe handlers receive events only
        // while registered.
        EventBus.getDefault().register(this);
        tv_title.setText("对账");
        tv_title.setTextColor(getResources().getColor(R.color.white));
        setStatusBarColor(R.color.transparent);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Pull-to-refresh re-queries with the current filters; getMessage's callbacks stop the
        // spinner on both success and failure.
        samrtRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessage();
            }
        });

        listFrameLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any store choice drops the cashier filter, since a chosen cashier belongs to the
                // previous store.
                personId="";
                cashierName = loginBean.data.name;
                linTest.setVisibility(View.GONE);
               // Position 0 is the "全部门店" entry that clickAllStore prepends.
               if (position==0){
                   //全部门店
                   cashierCount =0;
                   storeId = loginBean.data.storeId;
                   storeName = loginBean.data.fullName;
                   personId="";
                   btAllCashier.setText("所有收银员");
                   btAllStore.setText("全部门店");
                   //重置收银员按钮
                   btAllCashier.setTextColor(getResources().getColor(R.color.white));
                   btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                   btAllStore.setTextColor(getResources().getColor(R.color.white));
                   btAllStore.setBackgroundResource(R.drawable.bill_bt_shape);
                   getMessage();
               }else {
                   btAllStore.setTextColor(getResources().getColor(R.color.title_color));
                   btAllStore.setBackgroundResource(R.drawable.bill_bt_shape_white);
                   btAllStore.setText(listAllStore.get(position));
                   // The id list has no leading entry, so position-1 maps a name index to its id.
                   storeId=listAllStoreID.get(position-1);
                   storeName = listAllStore.get(position);
                   //重置收银员按钮
                   btAllCashier.setText("所有收银员");
                   btAllCashier.setTextColor(getResources().getColor(R.color.white));
                   btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                   // Requests the cashier list for the new store; its reply replaces
                   // listAllCashier and cashierCount.
                   getAllCashier(storeId);
                   getMessage();
               }
            }
        });

        listFrameCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                linTest.setVisibility(View.GONE);
                // Position 0 is the "所有收银员" entry with a "" id; clearing personId removes the
                // cashier filter, and the login user's name is printed.
                if (position==0){
                    personId="";
                    cashierName = loginBean.data.name;
                    btAllCashier.setText("所有收银员");
                    btAllCashier.setTextColor(getResources().getColor(R.color.white));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape);
                    getMessage();
                }else {
                    btAllCashier.setText(listAllCashier.get(position));
                    // the id list carries a "" entry at 0 matching "所有收银员"
                    personId=listAllCashierID.get(position);
                    cashierName = listAllCashier.get(position);
                    btAllCashier.setTextColor(getResources().getColor(R.color.title_color));
                    btAllCashier.setBackgroundResource(R.drawable.bill_bt_shape_white);
                    getMessage();
                }

            }
        });


    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // The summary request and the store-list request are independent; the store list is
        // requested from a new thread and reaches the lists through handler.
        getMessage();
        new Thread() {
            @Override
            public void run() {
                getAllStore();//获取所有门店
            }
        }.start();
    }

    /**
     * 获取所有对账消息
     */
    private void getMessage() {
        // Without a selected range the window ends now, so each refresh includes orders up to the
        // moment of the request.
        if (!isSelectTime) {
            endTime = DateUtils.getDay2();
        }
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startTime);
        Log.e("startTime=", startTime);
        params.put("endTime", endTime);
        Log.e("endTime=", endTime);
        params.put("sellerId", loginBean.data.sellerId);
        params.put("storeId", storeId);
        params.put("groupId", loginBean.data.groupId);
        // personId is sent only when a cashier is chosen; an empty value means all cashiers.
        if (!TextUtils.isEmpty(personId)) {
            params.put("personId", personId);
        }
        params.put("phone", loginBean.data.phone);
        // Concatenating with "" turns code into a String for the form map.
        params.put("code", loginBean.data.code + "");
        OkHttpUtils.getInstance().postAsynHttp(ReconciliationsActivtiy.this, "https://api.example/accountCheck", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Stops the spinner on the main thread; any exception thrown there is swallowed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            samrtRefresh.setRefreshing(false);
                        }catch (Exception e){}

                    }
                });

                LogUtil.e("对账失败", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body once. The posted runnable branches on an empty message, on "无数据",
                // and on anything else, which it parses as a ReconciliationsBean.
                final String responseText = response.body().string();
                final String message = OkHttpUtils.getInstance().messageHandle(ReconciliationsActivtiy.this, responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            samrtRefresh.setRefreshing(false);
                        }catch (Exception e){}

                        // An empty message leaves the previous figures and the previous bean in
                        // place; "无数据" (no orders) clears them.
                        if (!TextUtils.isEmpty(message)) {
                            if (message.equals("无数据")) {
                                bean = null;
                                tvOrderCount.setText("订单总额(0笔)");
                                tvTodayIncome.setText("0.00");
                                tvOrderNumber.setText("0.00");
                                recyclerOrder.setAdapter(null);
                                return;
                            }
                            // Replacing bean here means a later print uses this reply.
                            bean = GsonUtils.getInstance().fromJson(message, ReconciliationsBean.class);

                            // Builds five rows in a fixed order: discounts, Alipay, WeChat, cash
                            // and refunds. Each row carries the count as size and the amount as
                            // price.
                            List<MessageBean> list = new ArrayList<>();
                            tvOrderCount.setText("订单总额(" + bean.data.count + "笔)");

                            MessageBean bean1 = new MessageBean(); //商家优惠
                            bean1.type = "商家优惠";
                            bean1.size = bean.data.discountCount;
                            bean1.price = bean.data.discount;
                            list.add(bean1);

                            MessageBean bean2 = new MessageBean(); //支付宝
                            bean2.type = "支付宝收入";
                            bean2.size = bean.data.alipayCount;
                            bean2.price = bean.data.alipay;
                            list.add(bean2);

                            MessageBean bean3 = new MessageBean(); //微信
                            bean3.type = "微信收入";
                            bean3.size = bean.data.weChatPayCount;
                            bean3.price = bean.data.weChatPay;
                            list.add(bean3);

                            MessageBean bean4 = new MessageBean(); //现金
                            bean4.type = "现金收款";
                            bean4.size = bean.data.cashCount;
                            bean4.price = bean.data.cash;
                            list.add(bean4);

                            MessageBean bean5 = new MessageBean(); //退款金额
                            bean5.type = "退款金额";
                            bean5.size = bean.data.refundMoneyCount;
                            bean5.price = bean.data.refundMoney;
                            list.add(bean5);

                            // A new adapter and layout manager replace the previous ones on every
                            // reply that carries data.
                            BillReconciliationsAdapter adapter = new BillReconciliationsAdapter(ReconciliationsActivtiy.this, list);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReconciliationsActivtiy.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerOrder.setLayoutManager(linearLayoutManager);
                            recyclerOrder.setAdapter(adapter);
                            // receivedMoney goes to tvTodayIncome and orderMoney to tvOrderNumber,
                            // both shown as the server's strings.
                            tvTodayIncome.setText(bean.data.receivedMoney);
                            tvOrderNumber.setText(bean.data.orderMoney);
                        }
                    }
                });
                LogUtil.e("对账成功", responseText);
            }
        });
    }


    private void getAllStore() {
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", loginBean.data.sellerId);
        params.put("phone", loginBean.data.phone);
        params.put("code", loginBean.data.code + "");
        // Only page 1 with size 5 is requested, so listAllStore holds at most five stores while
        // allStoreCount is the full total; clickAllStore relies on this split.
        params.put("page", "1");
        params.put("size", "5");


        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/store", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReconciliationsActivtiy.this, "门店信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("门店管理获取数据失败", String.valueOf(e.getMessage()));
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                Log.e("门店管理获取数据成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the shared loading popup whether or not stores came back.
                        PopuLoadingUtils.getInstance(ReconciliationsActivtiy.this).dismissPopu();

                        String message = OkHttpUtils.getInstance().messageHandle(ReconciliationsActivtiy.this, responseText);
                        if (!TextUtils.isEmpty(message)) {
                            // "无数据" keeps the previous lists and allStoreCount.
                            if (message.equals("无数据")){
                                return;
                            }
                            // Clearing before the refill avoids duplicates on a repeat fetch and
                            // also removes the "全部门店" entry, which clickAllStore adds back.
                            listAllStore.clear();
                            listAllStoreID.clear();
                            // Parsed from responseText; message serves here only for the empty and
                            // "无数据" checks.
                            StoreListMessage bean = GsonUtils.getInstance().fromJson(responseText, StoreListMessage.class);
                            allStoreCount = bean.data.count;
                            for (StoreListMessage.DataBean.RowsBean bean1 : bean.data.rows) {
                                listAllStore.add(bean1.storeName);
                                listAllStoreID.add(bean1.storeId);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取所有收银员
     */
    private void getAllCashier(String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", loginBean.data.sellerId);
        params.put("phone", loginBean.data.phone);
        params.put("code", loginBean.data.code + "");
        params.put("page", "1");
        // Same page size as for stores; cashierCount holds the full total from the reply.
        params.put("size", "5");
        params.put("storeId", shopId);

        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/cashier", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReconciliationsActivtiy.this, "收银员信息获取失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("收银员获取数据失败", String.valueOf(e.getMessage()));
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseText = response.body().string();
                Log.e("收银员获取数据成功", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        PopuLoadingUtils.getInstance(ReconciliationsActivtiy.this).dismissPopu();

                        String message = OkHttpUtils.getInstance().messageHandle(ReconciliationsActivtiy.this, responseText);
                        if (!TextUtils.isEmpty(message)) {

                            if (message.equals("无数据")){
                                return;
                            }

                            // Clearing drops the "所有收银员" entry and its "" id; clickAllCashier
                            // restores both together.
                            listAllCashier.clear();
                            listAllCashierID.clear();

                            CashierBean bean = GsonUtils.getInstance().fromJson(message, CashierBean.class);
                            cashierCount = bean.data.count;
                            for (CashierBean.DataBean.ListBean bean1 : bean.data.list) {
                                listAllCashier.add(bean1.name);
                                listAllCashierID.add(bean1.personId);
                            }
                        }
                    }
                }); }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to, and holding a reference to, the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {


        return R.layout.activity_reconciliations;
    }

    /**
     * One summary row handed to BillReconciliationsAdapter: label in type, count in size and
     * amount in price, all kept as the server's strings.
     */
    public class MessageBean {
        public String type;
        public String size;
        public String price;
    }
}
