/*
 * Supplies fixed lists for pickers and menus. These are order status names paired by index with
 * their ids, pay type names paired with their ids, bill time presets, and per-role menu entries
 * built as MyMessageBean name and icon pairs. Each call returns a new fixed-size list from
 * Arrays.asList, so callers may replace elements, but adding or removing throws.
 */
package com.project.shuzihulian.lezhanggui.utils;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.MyMessageBean;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists. The menu lists follow MyFragment's position switch for each role.
 */
public class MessageUtils {

    /** Index 0 is "all"; names and ids line up. */
    public static List<String> getOrderStatu() {
        return Arrays.asList("全部", "交易成功", "交易失败", "未支付", "交易关闭", "订单退款");
    }

    public static List<String> getOrderStatuId() {
        // Index 0 holds the empty string rather than a status id. As an example, position 3 pairs
        // "未支付" with "DuringPayment".
        return Arrays.asList("", "Success", "Failure", "DuringPayment", "TradingClosed", "RefundOrder");
    }

    /** Order pay types as the order screens name them; names and ids line up. */
    public static List<String> getPayTypeName() {
        return Arrays.asList("现金收款", "支付宝收款", "微信收款", "会员卡收款", "未知收款类型");
    }

    public static List<String> getPayTypeId() {
        // As an example, position 2 pairs "微信收款" with "WeChatPay", and "Unknown" is last, at
        // position 4.
        return Arrays.asList("Cash", "AliPay", "WeChatPay", "MemberCard", "Unknown");
    }

    /** BillSearchActivity's presets: 0 last 7 days, 1 this month, 2 last month. */
    public static List<String> getBlilScreenTime() {
        return Arrays.asList("近7天", "本月", "上月");
    }

    /**
     * Fills the bean's public fields directly. imgIcon is a mipmap resource id.
     */
    private static MyMessageBean item(String name, int imgIcon) {
        MyMessageBean bean = new MyMessageBean();
        bean.name = name;
        bean.imgIcon = imgIcon;
        return bean;
    }

    /** 101 收银员 */
    public static List<MyMessageBean> getMyCashierMessageList() {
        // A position in this list selects the action. Here "打印机设置" sits at position 1, while in
        // the group list the same entry sits at position 2.
        return Arrays.asList(
                item("语音播报设置", R.mipmap.my_voice),
                item("打印机设置", R.mipmap.my_printer),
                item("使用手册", R.mipmap.my_usebook),
                item("问题反馈", R.mipmap.my_feedback));
    }

    /** 102 组长 */
    public static List<MyMessageBean> getMyGroupMessageList() {
        // This is the cashier list with "员工管理" put first, so every shared entry sits one position
        // later.
        return Arrays.asList(
                item("员工管理", R.mipmap.my_staff),
                item("语音播报设置", R.mipmap.my_voice),
                item("打印机设置", R.mipmap.my_printer),
                item("使用手册", R.mipmap.my_usebook),
                item("问题反馈", R.mipmap.my_feedback));
    }

    /** 103 店长 */
    public static List<MyMessageBean> getStoreMessageList() {
        // There are eight entries, and "签约状态" at position 6 sits between the manual and feedback
        // entries.
        return Arrays.asList(
                item("小组管理", R.mipmap.my_group),
                item("员工管理", R.mipmap.my_staff),
                item("结算记录", R.mipmap.my_jiesuan),
                item("语音播报设置", R.mipmap.my_voice),
                item("打印机设置", R.mipmap.my_printer),
                item("使用手册", R.mipmap.my_usebook),
                item("签约状态", R.mipmap.my_contract),
                item("问题反馈", R.mipmap.my_feedback));
    }

    /** 104 财务, 105 商户 */
    public static List<MyMessageBean> getMyMessageList() {
        // This list differs from the store manager list only at position 0, which holds "门店管理"
        // instead of "小组管理". Positions 1 to 7 hold the same entries in both lists.
        return Arrays.asList(
                item("门店管理", R.mipmap.my_store),
                item("员工管理", R.mipmap.my_staff),
                item("结算记录", R.mipmap.my_jiesuan),
                item("语音播报设置", R.mipmap.my_voice),
                item("打印机设置", R.mipmap.my_printer),
                item("使用手册", R.mipmap.my_usebook),
                item("签约状态", R.mipmap.my_contract),
                item("问题反馈", R.mipmap.my_feedback));
    }
}
