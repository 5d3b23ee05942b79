/*
 * Handles a push message that carries an order as JSON: it parses the order, posts a
 * SuccessShouKuan event on the default EventBus for any subscriber to show the success notice, and
 * starts BluetoothConnectService with the order and a sentence to speak.
 */
package com.project.shuzihulian.lezhanggui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.project.shuzihulian.lezhanggui.bean.PayResultBean;
import com.project.shuzihulian.lezhanggui.bean.SuccessShouKuan;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送自定义消息：一笔订单收款成功（消息为订单的JSON），提示、打印并播报
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PayResultBean.DataBean order = GsonUtils.getInstance().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), PayResultBean.DataBean.class);
        // The same text serves as the event message and as the speech extra; for example, a
        // paidMoney of 12.50 gives 小猪成功收款12.50元.
        String text = "小猪成功收款" + order.paidMoney + "元";
        SuccessShouKuan success = new SuccessShouKuan();
        success.tyep = "显示收款成功提示";
        success.message = text;
        success.orderId = order.orderId;
        EventBus.getDefault().post(success);
        Intent service = new Intent(context, BluetoothConnectService.class);
        service.putExtra("推送订单收款成功", "推送订单收款成功");
        service.putExtra("message", order);
        service.putExtra("speek", text);
        context.startService(service);
    }
}
