/*
 * Turns system Bluetooth broadcasts into EventBus posts, each an EventBusBean with a state number.
 * State 3 marks a device found and 4 the end of discovery, while 5, 6 and 7 mark a bond moving to
 * bonding, bonded or none. Found devices whose names contain "Printer" build up in one set kept on
 * the receiver. When discovery ends, the receiver also starts BluetoothConnectService for a bonded
 * printer, and it ignores any other action.
 */
package com.project.shuzihulian.lezhanggui.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.project.shuzihulian.lezhanggui.bean.BlueDevice;
import com.project.shuzihulian.lezhanggui.bean.EventBusBean;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙广播接收者
 */

public class BluetoothReceiver extends BroadcastReceiver {
    /**
     * Lives as long as this receiver object, so devices add up across broadcasts; whether a device
     * seen twice is stored once depends on BlueDevice's equals and hashCode.
     */
    private Set<BlueDevice> mDeviceList = new HashSet<>();
    private BluetoothAdapter defaultAdapter;

    /**
     * Branches on the intent action; the device extra is read for every action but used only by
     * the found and bond-change branches.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        intent.getIntExtra("printer.request_code", -1);
        //扫描状态
        if (action.equals(BluetoothDevice.ACTION_FOUND)) {
            EventBusBean bean = new EventBusBean();
            bean.bluetoothState = 3;
            //过滤没用的蓝牙设备，打印机设备以“Printer”来命名
            String printer = "Printer";
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(printer)) {
                // Bond state minus 10 maps the platform codes 10, 11 and 12 (none, bonding,
                // bonded) to 0, 1 and 2; for example, a bonded printer gets 2.
                BlueDevice dev = new BlueDevice(TextUtils.isEmpty(device.getName()) ? "未知设备" : device.getName(), device.getAddress(), device.getBondState() - 10);
                mDeviceList.add(dev);
                Log.e("蓝牙设备" + dev.name + "状态=", "地址=" + dev.address);
            }
            // While no printer has been found, the posted bean's list stays null rather than
            // empty.
            if (mDeviceList.size() > 0) {
                bean.blueToothList = mDeviceList;
            }
            EventBus.getDefault().post(bean);
        //配对中,配对成功/失败
        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                EventBusBean bean = new EventBusBean();
                bean.bluetoothState = 5;
                EventBus.getDefault().post(bean);
                Log.e("蓝牙状态", "正在配对");

            } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

                EventBusBean bean = new EventBusBean();
                bean.name = device.getName();
                bean.address = device.getAddress();
                // Only this bond event carries the device's name and address.
                bean.bluetoothState = 6;
                EventBus.getDefault().post(bean);
                Log.e("蓝牙状态", "完成配对");
          //配对取消
            } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                Log.e("蓝牙状态", "取消配对");
                EventBusBean bean = new EventBusBean();
                bean.bluetoothState = 7;
                EventBus.getDefault().post(bean);
            }
        } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            EventBusBean bean = new EventBusBean();
            bean.bluetoothState = 4;
            // Is attached even when empty, unlike in the found branch, and is the same set object
            // each time.
            bean.blueToothList = mDeviceList;
            EventBus.getDefault().post(bean);
            Log.e("22222", "2222");

            Set<BluetoothDevice> pairedDevices = defaultAdapter.getBondedDevices();
            //取第一个配对过的打印机（名字含“Printer”，同上面的过滤）去自动连接
            BluetoothDevice printerDev = null;
            for (BluetoothDevice paired : pairedDevices) {
                // The null check keeps the first match in the set's iteration order and skips any
                // later ones.
                if (printerDev == null && !TextUtils.isEmpty(paired.getName()) && paired.getName().contains("Printer"))
                    printerDev = paired;
            }
            if (printerDev != null) {
                Intent intentService = new Intent(context, BluetoothConnectService.class);
                // The device goes in as a Parcelable extra, and the service must read it under
                // this exact key.
                intentService.putExtra("自动链接打印机", printerDev);
                context.startService(intentService);
            }
        }
    }
}
