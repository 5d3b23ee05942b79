/*
 * Screen for turning a Bluetooth printer feature on or off, listing devices and connecting to one.
 * A checkbox saves the on/off choice with SPUtils and starts or stops BluetoothConnectService, and
 * pull-to-refresh restarts that service. The activity never talks to devices itself. It sends
 * intents carrying address, name or Disconnect extras to the service, and learns the outcome
 * through EventBus events, which getBlueToothListMessage turns into status text and list rows. The
 * subscription is registered in initViews and removed in onDestroy, and a full-screen popup lets
 * the user pick a count of one to four sheets, shown in tvSize.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.BlueToothPrinterAdapter;
import com.project.shuzihulian.lezhanggui.bean.BlueDevice;
import com.project.shuzihulian.lezhanggui.bean.EventBusBean;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrinterActivity extends BaseActivity {

    @BindView(R.id.tv_bluetooth_sate)
    TextView tvBluetoothSate;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    /**
     * Rows handed to the adapter. It is created in initViews, but a search-complete event (state
     * 4) replaces it with the event's own set, so later clear and add calls change that set.
     */
    private Set<BlueDevice> blueToothList;
    /**
     * Set to true on pull-to-refresh and read only in the search-complete branch of the event
     * handler.
     */
    private boolean isRefreshing = false;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_size)
    TextView tvSize;
    private BlueToothPrinterAdapter blueToothAdapter;

    /**
     * Turning the box on stops the service before starting it, so a running instance is stopped
     * before the new start request arrives, and it shows the refreshable list. Turning it off only
     * stops the service and hides the list. Either way the choice is saved under
     * IS_BluetoothPrinter.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                SPUtils.saveBoolean(SPUtils.IS_BluetoothPrinter, true);
                tvBluetoothSate.setText("蓝牙列表");
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                stopService(intent);
                Intent intent1 = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                startService(intent1);
                smartRefresh.setVisibility(View.VISIBLE);
            } else {
                tvBluetoothSate.setText("蓝牙已关闭");
                SPUtils.saveBoolean(SPUtils.IS_BluetoothPrinter, false);
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                stopService(intent);
                smartRefresh.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The device's Bluetooth adapter, or null when the hardware has no Bluetooth.
     */
    private BluetoothAdapter mBluetooth;

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        // Must exist before the EventBus registration below, because incoming events clear and
        // fill this set.
        blueToothList = new HashSet<>();
        EventBus.getDefault().register(this);
        ToastUtils.init(this);
        setTitle("打印机设置");
        setStatusBarColor(R.color.transparent);
        // Set after initData attaches the listener, so restoring a saved true value restarts
        // the service.
        checkbox.setChecked(SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter, false));

    }

    @Override
    public void initData() {
        blueToothAdapter = new BlueToothPrinterAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(manager);
        recyclerList.setAdapter(blueToothAdapter);
        // On hardware without Bluetooth only a toast is shown. If the radio is off, it is switched
        // on directly with enable(), without a user prompt.
        mBluetooth = BluetoothAdapter.getDefaultAdapter();
        if (mBluetooth == null) {
            ToastUtils.showToast("本机未找到蓝牙功能");
        } else if (!mBluetooth.isEnabled()) {
            mBluetooth.enable();
        }

        checkbox.setOnCheckedChangeListener(onCheckedChangeListener);

        // Restarts the service with the same stop-then-start pair as the checkbox. The refresh
        // spinner ends only when a later EventBus event calls finishRefresh.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                stopService(intent);
                Intent intent1 = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                startService(intent1);
            }
        });
        // The position indexes the adapter's current list from getMessage(), and that row's
        // address and name go to the service as extras.
        blueToothAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                intent.putExtra("address", blueToothAdapter.getMessage().get(position).address);
                intent.putExtra("name", blueToothAdapter.getMessage().get(position).name);
                startService(intent);
            }
        });

        // Connect and disconnect both go through startService and differ only in their extras:
        // address for a connect, Disconnect for a disconnect.
        blueToothAdapter.setOnDuanKaiClick(new BlueToothPrinterAdapter.onDuanKaiClickLisenter() {
            @Override
            public void onDuanKai(String Disconnect, String name) {
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                intent.putExtra("Disconnect", Disconnect);
                intent.putExtra("name", name);
                startService(intent);
            }

            @Override
            public void onConnect(String address, String name) {
                // This loading popup is dismissed by events with state 1, 2, -1 or 4. States 3, 5,
                // 6, 7 and -2 leave it showing.
                PopuLoadingUtils.getInstance(PrinterActivity.this).showPopuLoading("正在连接蓝牙...", getView());
                Intent intent = new Intent(PrinterActivity.this, BluetoothConnectService.class);
                intent.putExtra("address", address);
                intent.putExtra("name", name);
                startService(intent);
            }
        });

    }

    /**
     * Delivered on the main thread (ThreadMode.MAIN), so views are updated directly. States 3 and
     * 4 carry a device list, 1 and 6 carry one device's address and name, and the rest only change
     * status text or adapter state. Every listed state stops the refresh spinner; an unlisted
     * state changes nothing but is still logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlueToothListMessage(EventBusBean eventBusBean) {
        switch (eventBusBean.bluetoothState) {
            case 3://蓝牙搜索中...
                try {
                    smartRefresh.finishRefresh();
                    // Copies the event's devices into the existing set instead of keeping the
                    // event's set.
                    blueToothList.clear();
                    blueToothList.addAll(eventBusBean.blueToothList);
                    blueToothAdapter.onRefresh(blueToothList);
                    tvBluetoothSate.setText("蓝牙打印机搜索中");

                } catch (Exception e) {
                }

                break;
            case 4://蓝牙搜索完成
                smartRefresh.finishRefresh();
                try {
                    if (isRefreshing) {
                        smartRefresh.finishRefresh();
                    }
                    // An empty result shows the no-printer text, but the list is still refreshed
                    // so earlier rows disappear.
                    if (eventBusBean.blueToothList.size() == 0) {
                        tvBluetoothSate.setText("暂无打印机");
                    } else {
                        tvBluetoothSate.setText("蓝牙打印机搜索完成");
                    }
                    // Keeps the event's own set as the field, unlike state 3, which copies into
                    // the existing one.
                    blueToothList = eventBusBean.blueToothList;
                    blueToothAdapter.onRefresh(blueToothList);
                    PopuLoadingUtils.getInstance(getApplicationContext()).dismissPopu();
                } catch (Exception e) {
                }

                break;
            case 1://打印机连接成功
                smartRefresh.finishRefresh();
                // After a connection the list holds only the connected device, whose state is the
                // event's state, 1.
                blueToothList.clear();
                BlueDevice blueDevice = new BlueDevice();
                blueDevice.address = eventBusBean.address;
                blueDevice.name = eventBusBean.name;
                blueDevice.state = eventBusBean.bluetoothState;
                blueToothList.add(blueDevice);
                blueToothAdapter.onRefresh(blueToothList);
                tvBluetoothSate.setText("打印机链接成功");
                try {
                    PopuLoadingUtils.getInstance(getApplicationContext()).dismissPopu();
                } catch (Exception e) {

                }

                break;
            case -1://没有连接蓝牙打印机
                smartRefresh.finishRefresh();
                tvBluetoothSate.setText("没有连接蓝牙打印机");
                PopuLoadingUtils.getInstance(getApplicationContext()).dismissPopu();
                break;
            case 2://正在连接打印机
                smartRefresh.finishRefresh();
                PopuLoadingUtils.getInstance(getApplicationContext()).dismissPopu();
                tvBluetoothSate.setText("正在链接打印机");
                break;
            case -2://蓝牙打印机已断开
                smartRefresh.finishRefresh();
                tvBluetoothSate.setText("蓝牙打印机已断开");
                // Only the adapter is told about the disconnect; blueToothList itself is left
                // unchanged.
                blueToothAdapter.refreshDisconnect();
                break;
            case 5://正在配对
                smartRefresh.finishRefresh();
                tvBluetoothSate.setText("蓝牙打印机正在正在配对");
                break;
            case 6://配对成功
                smartRefresh.finishRefresh();
                blueToothList.clear();
                BlueDevice blueDevice1 = new BlueDevice();
                blueDevice1.address = eventBusBean.address;
                blueDevice1.name = eventBusBean.name;
                // Pairing success is stored as state 1, the same state case 1 gives a connected
                // device.
                blueDevice1.state = 1;
                blueToothList.add(blueDevice1);
                blueToothAdapter.onRefresh(blueToothList);
                tvBluetoothSate.setText("蓝牙打印机完成配对");
                break;
            case 7://配对失败
                smartRefresh.finishRefresh();
                tvBluetoothSate.setText("蓝牙打印机配对失败");
                Toast.makeText(this, "蓝牙打印机配对失败", Toast.LENGTH_SHORT).show();
                break;
        }
        // Logs every event, unlisted states included, as JSON at error level.
        Log.e("通过Eventbus获取到数据=", GsonUtils.getInstance().toJson(eventBusBean));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews. Without it the bus would keep a reference to the
        // destroyed activity and go on delivering events to its views.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rela_selecte_size)
    public void selectePrinteSize() {
        showPopuwindow();
    }

    private PopupWindow popupWindow;

    /**
     * Builds a new full-screen, focusable popup on each call and stores it in popupWindow. The
     * shared click listener dismisses whichever popup that field holds.
     */
    private void showPopuwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_selecte_printer_size, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOne = view.findViewById(R.id.tv_1);
        TextView tvTwo = view.findViewById(R.id.tv_2);
        TextView tvThree = view.findViewById(R.id.tv_3);
        TextView tvFour = view.findViewById(R.id.tv_4);
        tvCancel.setOnClickListener(onClickListener);
        tvOne.setOnClickListener(onClickListener);
        tvTwo.setOnClickListener(onClickListener);
        tvThree.setOnClickListener(onClickListener);
        tvFour.setOnClickListener(onClickListener);
    }

    /**
     * Shared by cancel and the four options. Options 1 to 4 write their count into tvSize, and
     * every click, cancel included, dismisses the popup.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_1:
                    tvSize.setText("1张");
                    break;
                case R.id.tv_2:
                    tvSize.setText("2张");
                    break;
                case R.id.tv_3:
                    tvSize.setText("3张");
                    break;
                case R.id.tv_4:
                    tvSize.setText("4张");
                    break;
            }
            popupWindow.dismiss();
        }
    };

    /**
     * The ids bound into this activity's fields, such as tv_bluetooth_sate and rela_selecte_size,
     * are looked up in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_printer;
    }
}
