/*
 * Background service that connects the app to a Bluetooth receipt printer through the
 * GpPrintService binder, prints receipts and announces payments aloud with the iFlytek
 * synthesizer. Callers drive it with startService intents, and the string extras on each intent
 * select the actions. Connect and disconnect requests become messages on a main-thread handler:
 * code 1 connects, 2 prints the welcome page, 3 disconnects. Results, scan findings and bond
 * changes go to the UI as EventBusBean posts with numeric bluetoothState codes. mGpService stays
 * null until the binding completes, isDisconnect limits how many connect attempts run, and
 * speekList queues the texts to speak.
 */
package com.project.shuzihulian.lezhanggui.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.project.shuzihulian.lezhanggui.MyApplication;
import com.project.shuzihulian.lezhanggui.bean.BlueDevice;
import com.project.shuzihulian.lezhanggui.bean.EventBusBean;
import com.project.shuzihulian.lezhanggui.bean.OrderDetailsBean;
import com.project.shuzihulian.lezhanggui.bean.OrderRefundBean;
import com.project.shuzihulian.lezhanggui.bean.PayResultBean;
import com.project.shuzihulian.lezhanggui.bean.ReconciliationsBean;
import com.project.shuzihulian.lezhanggui.utils.PrintUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙链接服务
 */

public class BluetoothConnectService extends Service {
    /**
     * Created and bound only in onCreate when the Bluetooth printer setting is on. onDestroy
     * unbinds it only when it is non-null, so otherwise it stays null.
     */
    private PrinterServiceConnection BlueToothconn = null;
    /**
     * Binder proxy to the print service, set by PrinterServiceConnection.onServiceConnected and
     * cleared on disconnect. The print methods and getConnectState treat null as a printer that is
     * not connected.
     */
    public GpService mGpService = null;
    private BluetoothAdapter mBluetooth;
    private BluetoothReceiver receiver;
    /**
     * An "address" intent clears this flag, and the first connect message then sets it. Later
     * connect messages, such as the automatic one after a scan, are dropped until the next
     * "address" intent. A "Disconnect" intent sets it, which also stops the scan-finished handling
     * in the receiver.
     */
    private boolean isDisconnect = false;//取消连接
    private final String TAG=BluetoothConnectService.class.getSimpleName();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Nothing is set up unless the printer setting is on when the service is created. Turning the
     * setting on later does not bind the print service or register the receiver until the service
     * is created again.
     */
    @Override
    public void onCreate() {
        Log.e(TAG, "-----onCreate");
        super.onCreate();
        ToastUtils.init(MyApplication.mContext);
        if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
        {
            BlueToothconn = new PrinterServiceConnection();
            // bindService returns at once and the binder arrives later through onServiceConnected,
            // so mGpService is still null when onCreate ends.
            bindService(new Intent(MyApplication.mContext, GpPrintService.class), BlueToothconn, Context.BIND_AUTO_CREATE); // bindService
            mBluetooth = BluetoothAdapter.getDefaultAdapter();
            // With no adapter only the toast appears. startDiscovery returns early, but the
            // receiver below is still registered.
            if (mBluetooth == null)
                ToastUtils.showToast("本机未找到蓝牙功能");
            startDiscovery();//开启蓝牙设备搜索
            receiver = new BluetoothReceiver();
            // The receiver listens for found devices, the end of a scan and bond changes, and
            // turns each into an EventBus post in BluetoothReceiver.
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 构建前台服务通知
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildForegroundNotification() {

        Notification.Builder builder = new Notification.Builder(this);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        return builder.build();
    }

    /**
     * Each extra is tested by its own if, so one intent can trigger speech and several prints
     * together. Only "address" and "Disconnect" exclude each other, and "address" wins.
     * START_STICKY lets the system restart the service with a null intent, which is why every
     * branch tests the intent for null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Speech needs a non-empty "speek" extra and the voice setting on. The stored "1"
        // preference picks the text: "1" queues the intent's own text, "2" queues a fixed phrase
        // and any other value queues nothing. For example, with "2" every payment is announced
        // with the same fixed words, whatever text the intent carried.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("speek"))&&SPUtils.getBoolean(SPUtils.IS_VOICE_PLAY,false))
        {
            Log.e("哈哈哈哈","开始语音播报");
            if (SPUtils.getString("1","1").equals("1"))
            {
                speekList.add(intent.getStringExtra("speek"));
            }else if (SPUtils.getString("1","1").equals("2"))
            {
                speekList.add("收款成功");
            }
            // The queue's head is the entry being spoken. While it plays, a new entry only waits
            // behind it; onCompleted speaks it next.
            if (!speaking)
                speek(this);
        }

        // The reconciliation print reads its bean and four text extras. Unlike the other print
        // branches, it shows a toast when the printer setting is off.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("打印对账")))
        {
            if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
            {
                ReconciliationsBean reconciliationsBean=(ReconciliationsBean) intent.getSerializableExtra("message");
                String cashierName=intent.getStringExtra("cashierName");
                String storeName=intent.getStringExtra("storeName");
                String startTime=intent.getStringExtra("startTime");
                String endTime=intent.getStringExtra("endTime");
                printReconciliations(reconciliationsBean,storeName,cashierName,startTime,endTime);
            }else {
                ToastUtils.showToast("未连接打印机");
            }

        }
        // For payment, order, pushed-order and refund prints, a disabled printer setting drops the
        // request without any message. Each branch casts "message" to a different bean type, so
        // the sender must pass the type that matches the key.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("收款成功")))
        {
            PayResultBean payResultBean=(PayResultBean)intent.getSerializableExtra("message");
            if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
            {
                printPayResultPage(payResultBean);
            }

        }
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("订单打印")))
        {
            OrderDetailsBean orderDetailsBean=(OrderDetailsBean)intent.getSerializableExtra("message");
            if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
            {
                printOrderPage(orderDetailsBean);
            }

        }

        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("推送订单收款成功")))
        {
            PayResultBean.DataBean payResultBean=(PayResultBean.DataBean)intent.getSerializableExtra("message");
            if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
            {
                printOrderPushPage(payResultBean);
            }

        }
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("退款打印")))
        {
            OrderRefundBean orderRefundBean=(OrderRefundBean)intent.getSerializableExtra("message");
            if (SPUtils.getBoolean(SPUtils.IS_BluetoothPrinter,false))
            {
                printOrderRefund(orderRefundBean);
            }

        }

        // Discovery is cancelled first, and isDisconnect is cleared so that the handler's message
        // 1 is allowed through. The name and address travel to the handler inside a BlueDevice on
        // the message.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("address")))
        {
            isDisconnect=false;
            cancelDiscovery();
            Log.e("点击链接蓝牙",intent.getStringExtra("address"));
            Message msg = handler.obtainMessage();
            msg.what = 1;
            BlueDevice blueDevice=new BlueDevice();
            blueDevice.name=intent.getStringExtra("name");
            blueDevice.address=intent.getStringExtra("address");
            msg.obj = blueDevice;
            handler.sendMessage(msg);
        }
        else   if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("Disconnect"))){
            isDisconnect=true;
            cancelDiscovery();
            Message msg = handler.obtainMessage();
            msg.what = 3;
            BlueDevice blueDevice=new BlueDevice();
            blueDevice.name=intent.getStringExtra("name");
            blueDevice.address=intent.getStringExtra("address");
            msg.obj = blueDevice;
            handler.sendMessage(msg);
        }

        return   START_STICKY;
    }

    /**
     * The handler is created while the service is constructed, so its no-argument constructor ties
     * it to the main thread's looper. All three message codes therefore run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                BlueDevice blueDevice= (BlueDevice) msg.obj;

                // Only the first connect message after an "address" intent passes. Setting the
                // flag here makes later ones, such as the scan-finished auto-connect, return at
                // once.
                if (isDisconnect)
                    return;
                else
                    isDisconnect = true;
                // Before the print service is bound (or when the printer setting was off as this
                // service started) there is nothing to connect through; the status check reports
                // the printer as not connected.
                if (mGpService == null) {
                    getConnectState(blueDevice.name, blueDevice.address);
                    return;
                }
                GpCom.ERROR_CODE r = null;
                int rel = 0;
                try {

                    // getConnectState logs status 3 as connected and status 2 as connecting. A
                    // connecting port is closed before openPort, so the open starts from a closed
                    // port.
                    int type = mGpService.getPrinterConnectStatus(0);
                    if (type == 3) {
                        // 已连接，直接通知界面
                        EventBusBean eventBusBean=new EventBusBean();
                        eventBusBean.bluetoothState=1;
                        eventBusBean.address=blueDevice.address;
                        eventBusBean.name=blueDevice.name;
                        EventBus.getDefault().post(eventBusBean);
                        return;
                    }else if (type == 2) {
                        mGpService.closePort(0);
                    }
                    rel = mGpService.openPort(0, 4, blueDevice.address, 0);
                } catch (RemoteException e) {

                    e.printStackTrace();
                }
                // The int result is an ordinal of GpCom.ERROR_CODE, and values()[rel] maps it back
                // to the enum for the log.
                r = GpCom.ERROR_CODE.values()[rel];
                Log.e("蓝牙链接结果","result :" + r);
                // The outcome is checked from a background thread after one second so the main
                // thread is not blocked. getConnectState then posts the EventBus state and, when
                // connected, sends message 2 back to this handler.
                new Thread() {
                    @Override
                    public void run() {


                        try {
                            sleep(1000);
                            getConnectState(blueDevice.name,blueDevice.address);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            } else if (msg.what == 2) {

                // Only getConnectState sends message 2, and only on a connected or valid-printer
                // status, so mGpService is non-null here. The welcome page is printed and the
                // toast shown whatever the send result.
                try {
                    int rel = mGpService.sendEscCommand(0, PrintUtils.printWelcomePage());
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MyApplication.mContext, "蓝牙已连接成功", Toast.LENGTH_SHORT).show();

            }
            else if (msg.what==3)
            {
                // The name and address are the ones the Disconnect intent carried, so the UI can
                // tell which device was dropped.
                BlueDevice blueDevice= (BlueDevice) msg.obj;
                try {
                    // The UI gets state -2 only if closePort did not throw. Without the print
                    // service no port is open.
                    if (mGpService != null)
                        mGpService.closePort(0);
                    EventBusBean eventBusBean=new EventBusBean();
                    eventBusBean.bluetoothState=-2;
                    eventBusBean.address=blueDevice.address;
                    eventBusBean.name=blueDevice.name;
                    EventBus.getDefault().post(eventBusBean);
                    Log.e("666","6666");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * First-in-first-out queue of texts to announce. Index 0 is the text being spoken, and it
     * stays there until it completes without error.
     */
    private List<String> speekList = new ArrayList<>();
    private SpeechSynthesizer mTts;
    /**
     * True from a startSpeaking call until onCompleted. onStartCommand starts the synthesizer only
     * when it is false, so a new text just waits in the queue.
     */
    private boolean speaking = false;//队首正在播报

    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.e("语音合成--", "开始播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Log.e("合成进度--", percent + "");
        }

        @Override
        public void onSpeakPaused() {
            Log.e("语音合成--", "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.e("语音合成--", "继续播放");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.e("播放速度--", percent + "");
        }

        // On success the head is removed and the next entry, if any, is spoken with the same
        // synthesizer. On error the head is kept and speaking is cleared, so the failed text is
        // spoken first when the next announcement arrives. Example: queue ["A","B"], A fails, then
        // "C" arrives, giving ["A","B","C"], and speek starts again at A.
        @Override
        public void onCompleted(SpeechError error) {
            speaking = false;
            if (error == null) {
                speekList.remove(0);
                if (speekList.size() > 0) {
                    speaking = true;
                    mTts.startSpeaking(speekList.get(0), mTtsListener);
                }
                Log.e("语音合成--", "播放完成");
            } else {
                Log.e("语音合成--", error.getPlainDescription(true) + "????");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.e("onEvent", "session id =" + sid);
            }
        }
    };

    /**
     * With no print service the result is set to the ordinal of PORT_IS_NOT_OPEN, so the same
     * lookup and non-SUCCESS check shows the toast without a remote call. The catch covers any
     * Exception, so an error while building the page is only logged.
     */
    private void printReconciliations(final ReconciliationsBean reconciliationsBean,String storeName,String cashierName,String startTime,String endTime) {
        Log.e("打印对账","界面");
        int rel;
        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printReconciliationsPage(reconciliationsBean,storeName,cashierName,startTime,endTime));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Follows the same send-and-check pattern as the other print methods, but handles the missing
     * service with an explicit branch instead of the ordinal fallback.
     */
    private void printPayResultPage(final PayResultBean payResultBean) {
        Log.e("打印收款","界面");
        int rel;
        try {
            // When the print service is not bound yet, the payment page is not printed and the
            // user is told to check the printer.
            if(mGpService==null){
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }else {
                rel = mGpService.sendEscCommand(0, PrintUtils.printReceivablesPage(payResultBean));
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                            Toast.LENGTH_SHORT).show();
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the OrderDetailsBean overload of printReceivablesPage, so a finished order prints as a
     * receivables page. Any non-SUCCESS code, including the unbound case, shows the toast.
     */
    private void printOrderPage(final OrderDetailsBean orderDetailsBean) {

        Log.e("打印成功订单","界面");
        int rel;
        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printReceivablesPage(orderDetailsBean));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prints the DataBean carried by pushed payment notifications through a third
     * printReceivablesPage overload, with the same unbound fallback and toast.
     */
    private void printOrderPushPage(final PayResultBean.DataBean orderDetailsBean) {

        Log.e("打印成功订单","界面");

        int rel;
        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printReceivablesPage(orderDetailsBean));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 退款打印
     * @param orderRefundBean
     */
    private void printOrderRefund(final OrderRefundBean orderRefundBean) {

        Log.e("打印成功订单","界面");

        int rel;
        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printRefundPage(orderRefundBean));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
        } catch (RemoteException e) {
            e.printStackTrace();
        }



        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printRefundPage(orderRefundBean));
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    private void Print_Test() {
        Log.e("打印测试页","打印");

        int rel;
        try {
            rel = mGpService == null ? GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal()
                    : mGpService.sendEscCommand(0, PrintUtils.printWelcomePage());
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(MyApplication.mContext, "请检查打印机是否链接",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns Bluetooth broadcasts into EventBus posts: 3 for a found device, 5, 6 and 7 for
     * bonding, bonded and bond removed, and 4 when the scan ends. mDeviceList only grows for the
     * life of the receiver, so later scans keep the earlier entries.
     */
    class BluetoothReceiver extends BroadcastReceiver {

        private Set<BlueDevice> mDeviceList = new HashSet<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Every found device produces a post, but only names containing "Printer" enter the
            // set. getBondState() minus 10 maps BOND_NONE, BOND_BONDING and BOND_BONDED (10, 11,
            // 12) to 0, 1 and 2.
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {//发现设备
                EventBusBean eventBusBean=new EventBusBean();
                eventBusBean.bluetoothState=3;
                if (device != null&&device.getName()!=null){
                    if (device.getName().contains("Printer")){
                        BlueDevice blueDevice = new BlueDevice(TextUtils.isEmpty(device.getName()) ?
                                "未知设备" : device.getName(), device.getAddress(), device.getBondState() - 10);
                        mDeviceList.add(blueDevice);
                        Log.e("蓝牙设备" + blueDevice.name + "状态=", "地址=" + blueDevice.address);
                    }

                }
                // The list is attached only once it holds at least one printer, so posts sent
                // before that carry no list.
                if (mDeviceList!=null&&mDeviceList.size()>0)
                {
                    eventBusBean.blueToothList=mDeviceList;
                }
                EventBus.getDefault().post(eventBusBean);
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    EventBusBean eventBusBean=new EventBusBean();
                    eventBusBean.bluetoothState=5;
                    EventBus.getDefault().post(eventBusBean);
                    Log.e("蓝牙状态", "正在配对");
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    EventBusBean eventBusBean=new EventBusBean();
                    eventBusBean.name=device.getName();
                    eventBusBean.address=device.getAddress();
                    eventBusBean.bluetoothState=6;
                    EventBus.getDefault().post(eventBusBean);
                    getConnectState(device.getName(),device.getAddress());//蓝牙链接状态
                    Log.e("蓝牙状态", "完成配对");
                } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    Log.e("蓝牙状态", "取消配对");
                    EventBusBean eventBusBean=new EventBusBean();
                    eventBusBean.bluetoothState=7;
                    EventBus.getDefault().post(eventBusBean);
                }
            } else if (action.equals(mBluetooth.ACTION_DISCOVERY_FINISHED)) {
                if(isDisconnect)
                    return;
                EventBusBean eventBusBean=new EventBusBean();
                eventBusBean.bluetoothState=4;
                eventBusBean.blueToothList=mDeviceList;
                EventBus.getDefault().post(eventBusBean);
                Log.e("22222","2222");

                Set<BluetoothDevice> devices = mBluetooth.getBondedDevices();
                // The device that gets connected automatically is the first bonded one named as
                // a printer, as the scan above keeps only "Printer" devices.
                BluetoothDevice printerDevice = null;
                // Keeps the first match in the set's iteration order and ignores any other bonded
                // printers.
                for (BluetoothDevice bonded : devices) {
                    if (printerDevice == null && bonded.getName() != null && bonded.getName().contains("Printer"))
                        printerDevice = bonded;
                }
                if (printerDevice != null){
                    Log.e("蓝牙打印机搜索完成","11111111");
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    BlueDevice blueDevice=new BlueDevice();
                    blueDevice.name=printerDevice.getName();
                    blueDevice.address=printerDevice.getAddress();
                    msg.obj = blueDevice;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Creates a new synthesizer on each call with fixed voice, speed, volume and the cloud engine,
     * then speaks the head of the queue. onCompleted continues the queue with this same instance.
     */
    private void speek(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        //设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置语速
        mTts.setParameter("speed", "45");
        //设置合成音量
        mTts.setParameter("volume", "100");
        mTts.setParameter("engine_type", "cloud");
        if (speekList.size() > 0) {
            speaking = true;
            mTts.startSpeaking(speekList.get(0), mTtsListener);
        }
    }

    /**
     * Keeps mGpService in step with the binding made in onCreate.
     */
    class PrinterServiceConnection implements ServiceConnection { // servicecallback

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("333333333","3333333");
            // Every print and status path reads mGpService. After this point they treat the printer
            // as not connected; the welcome page is queued only after a connected status.
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) { // 在绑定service成功后调用
            Log.e("44444444444","4444444444");
            // The binder arrives asynchronously. A print intent that arrives before this point
            // finds mGpService null and is reported as a printer not connected.
            mGpService = GpService.Stub.asInterface(service); // 获取要使用的Binder对象
            if (mGpService==null){
                Log.e("mGpService==","mGpService");
            }
        }
    }

    /**
     * A scan already running is cancelled first, so startDiscovery begins a fresh one. Without an
     * adapter it does nothing.
     */
    private void startDiscovery() {
        if (mBluetooth == null)
            return;
        if (mBluetooth.isDiscovering())
            mBluetooth.cancelDiscovery();
        mBluetooth.startDiscovery();
    }

    private void cancelDiscovery() {
        if (mBluetooth == null)
            return;
        mBluetooth.cancelDiscovery();
    }

    /**
     * Reads the status of port 0 and maps it to EventBus states: 0 becomes -1, 2 becomes 2, and 3
     * and 5 become 1 with the name and address attached. 4 and any other value are only logged.
     * For 3 and 5 it also sends message 2 so the welcome page prints. It is called from the delay
     * thread, the handler and the receiver.
     */
    public void getConnectState(String name,String address) {
        try {
            // An unbound print service counts as no connection (0).
            int state = mGpService == null ? 0 : mGpService.getPrinterConnectStatus(0);
            if (state==3||state==5)
            {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
            switch (state) {
                case 0:
                    EventBusBean eventBusBean1=new EventBusBean();
                    eventBusBean1.bluetoothState=-1;
                    EventBus.getDefault().post(eventBusBean1);
                    Log.e("type====", "蓝牙未链接?STATE_NONE");
                    break;
                case 2:
                    EventBusBean eventBusBean2=new EventBusBean();
                    eventBusBean2.bluetoothState=2;
                    EventBus.getDefault().post(eventBusBean2);
                    Log.e("type====", "蓝牙链接中?STATE_CONNECTING");
                    break;
                case 3:
                    EventBusBean eventBusBean3=new EventBusBean();
                    eventBusBean3.bluetoothState=1;
                    eventBusBean3.address=address;
                    eventBusBean3.name=name;
                    EventBus.getDefault().post(eventBusBean3);
                    Log.e("type====", "蓝牙已连接?STATE_CONNECTED");
                    break;
                case 4:
                    Log.e("type====", "无效的打印机?STATE_INVALID_PRINTER");
                    break;
                case 5:
                    EventBusBean eventBusBean5=new EventBusBean();
                    eventBusBean5.bluetoothState=1;
                    eventBusBean5.address=address;
                    eventBusBean5.name=name;
                    EventBus.getDefault().post(eventBusBean5);
                    Log.e("type====", "有效的打印机?STATE_VALID_PRINTER");
                    break;
                default:
                    Log.e("蓝牙链接", "default");
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes what onCreate set up. The receiver and the binding exist only if the printer setting
     * was on at creation, hence the null checks. The port is then closed through mGpService if it
     * is still set.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "-----onDestroy");
        if (receiver != null)
            unregisterReceiver(receiver);
        cancelDiscovery();
        if (BlueToothconn != null)
            unbindService(BlueToothconn);

        try {
            if (mGpService!=null)
            mGpService.closePort(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
