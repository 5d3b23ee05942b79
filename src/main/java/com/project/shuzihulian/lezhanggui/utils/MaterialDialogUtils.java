/*
 * Shows two fixed Material dialogs, each with only an OK button. One is a no-network notice; the
 * other is a payment-success notice that puts the message above the order number.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogUtils {

    public static void showNoNetworkConnected(Context context) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("网络连接不可用，请检查网络设置")
                .positiveText("确定")
                .show();
    }

    /**
     * The message and the orderId are joined as they are, so a null value shows as the text
     * "null".
     */
    public static void showHint(Context context, String message, String orderId) {
        new MaterialDialog.Builder(context)
                .title("收款成功")
                .content(message + "\n订单号：" + orderId)
                .positiveText("确定")
                .show();
    }
}
