/*
 * Builds ESC/POS command streams for thermal receipt printing and returns each one Base64-encoded
 * so the caller can send it on as a string. Each page method follows the same order. It
 * initializes the printer, prints a centered title in an enlarged mode, resets to plain mode, and
 * writes label/value rows through printLines between dashed separators. It then feeds paper and
 * appends a printer status query before the command list is turned into bytes with
 * GpUtils.ByteTo_byte. printLines pads each row with spaces so the value sits at the right edge of
 * a 32 half-width-column line.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.util.Base64;

import com.gprinter.command.EscCommand;
import com.gprinter.command.GpUtils;
import com.project.shuzihulian.lezhanggui.bean.OrderDetailsBean;
import com.project.shuzihulian.lezhanggui.bean.OrderRefundBean;
import com.project.shuzihulian.lezhanggui.bean.PayResultBean;
import com.project.shuzihulian.lezhanggui.bean.ReconciliationsBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintUtils {

    /**
     * 打印欢迎页
     */
    public static String printWelcomePage() {
        // Prints a single connection-confirmation line with no data input, then the status query.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addText("欢迎使用小猪收款,您已成功连接打印机\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        // Base64.DEFAULT inserts line breaks into longer output, so the receiver must accept
        // wrapped Base64.
        String base64String = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64String;
    }

    /**
     * Refund slip: a transaction type row, paid and refunded amounts, an ITF barcode of the order
     * id, store/cashier/time rows and a signature line.
     */
    public static String printRefundPage(OrderRefundBean bean) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        // Only the title uses these enabled flags; every later row is printed after the flags are
        // all switched back to OFF.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置
        esc.addText("退款凭证\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addText("-------------------------------\n");

        // There is no default branch, so a pay type other than these three strings prints no
        // transaction-type row at all.
        switch (bean.data.payType) {
            case "AliPay":
                printLines(esc, "交易类型", "支付宝支付");
                break;
            case "WeChatPay":
                printLines(esc, "交易类型", "微信支付");
                break;
            case "MemberCard":
                printLines(esc, "交易类型", "会员卡支付");
                break;
        }
        printLines(esc, "用户实付", NumberUtils.changeNumber(bean.data.receivedMoney) + "元");
        printLines(esc, "退款金额", NumberUtils.changeNumber(bean.data.refundMoney) + "元");
        esc.addText("-------------------------------\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);// 设置条码可识别字符位置在条码下方
        esc.addSetBarcodeHeight((byte) 0x82);// 设置条码高度为130
        esc.addSetBarcodeWidth((byte) 2);// 设置条码宽度为2
        // ITF encodes digits in pairs, so orderId is expected to be an all-digit string of even
        // length.
        esc.addITF(bean.data.orderId);
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        printLines(esc, "商户名称", bean.data.receivedStore);
        printLines(esc, "收银员", bean.data.cashier);
        // payTime must be a numeric string; Long.parseLong throws NumberFormatException otherwise,
        // and the whole page is lost.
        printLines(esc, "日期时间", DateUtils.changeTime(Long.parseLong(bean.data.payTime)));

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印居左
        esc.addPrintAndLineFeed();
        // Leaves blank feed lines under the label so there is room to sign by hand.
        esc.addText("签字：\n");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 4);
        // The status query is appended after the content, so the printer answers only once the
        // receipt commands have been queued.
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * Payment slip built from the wrapper bean; it reads every field from bean.data and matches
     * the DataBean overload row for row.
     */
    public static String printReceivablesPage(PayResultBean bean) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置
        esc.addText("收款凭证\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("-------------------------------\n");

        switch (bean.data.payType) {
            case "AliPay":
                printLines(esc, "交易类型", "支付宝支付");
                break;
            case "WeChatPay":
                printLines(esc, "交易类型", "微信支付");
                break;
            case "MemberCard":
                printLines(esc, "交易类型", "会员卡支付");
                break;
        }
        printLines(esc, "订单总金额", NumberUtils.changeNumber(bean.data.orderMoney) + "元");
        printLines(esc, "支付优惠", NumberUtils.changeNumber(bean.data.discount) + "元");
        printLines(esc, "用户实付", NumberUtils.changeNumber(bean.data.paidMoney) + "元");
        esc.addText("-------------------------------\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);// 设置条码可识别字符位置在条码下方
        esc.addSetBarcodeHeight((byte) 0x82);// 设置条码高度为130
        esc.addSetBarcodeWidth((byte) 2);// 设置条码宽度为2
        esc.addITF(bean.data.orderId);
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        printLines(esc, "商户名称", bean.data.receivedStore);
        printLines(esc, "收银员", bean.data.cashier);
        printLines(esc, "日期时间", DateUtils.changeTime(Long.parseLong(bean.data.payTime)));
        esc.addPrintAndFeedLines((byte) 4);
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * Same layout as the wrapper overload, for callers that already hold the inner data object.
     */
    public static String printReceivablesPage(PayResultBean.DataBean bean) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置
        esc.addText("收款凭证\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("-------------------------------\n");

        switch (bean.payType) {
            case "AliPay":
                printLines(esc, "交易类型", "支付宝支付");
                break;
            case "WeChatPay":
                printLines(esc, "交易类型", "微信支付");
                break;
            case "MemberCard":
                printLines(esc, "交易类型", "会员卡支付");
                break;
        }
        printLines(esc, "订单总金额", NumberUtils.changeNumber(bean.orderMoney) + "元");
        printLines(esc, "支付优惠", NumberUtils.changeNumber(bean.discount) + "元");
        printLines(esc, "用户实付", NumberUtils.changeNumber(bean.paidMoney) + "元");
        esc.addText("-------------------------------\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);// 设置条码可识别字符位置在条码下方
        esc.addSetBarcodeHeight((byte) 0x82);// 设置条码高度为130
        esc.addSetBarcodeWidth((byte) 2);// 设置条码宽度为2
        esc.addITF(bean.orderId);
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        printLines(esc, "商户名称", bean.receivedStore);
        printLines(esc, "收银员", bean.cashier);
        printLines(esc, "日期时间", DateUtils.changeTime(Long.parseLong(bean.payTime)));
        esc.addPrintAndFeedLines((byte) 4);
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * Reads only the first element of bean.data; an empty list throws IndexOutOfBoundsException
     * before anything is encoded.
     */
    public static String printReceivablesPage(OrderDetailsBean bean) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置
        esc.addText("收款凭证\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("-------------------------------\n");

        switch (bean.data.get(0).payType) {
            case "AliPay":
                printLines(esc, "交易类型", "支付宝支付");
                break;
            case "WeChatPay":
                printLines(esc, "交易类型", "微信支付");
                break;
            case "MemberCard":
                printLines(esc, "交易类型", "会员卡支付");
                break;
        }
        printLines(esc, "订单总金额", NumberUtils.changeNumber(bean.data.get(0).orderMoney) + "元");
        printLines(esc, "支付优惠", NumberUtils.changeNumber(bean.data.get(0).discount) + "元");
        // This overload takes the paid amount from receivedMoney, where the PayResultBean
        // overloads use paidMoney.
        printLines(esc, "用户实付", NumberUtils.changeNumber(bean.data.get(0).receivedMoney) + "元");
        esc.addText("-------------------------------\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);// 设置条码可识别字符位置在条码下方
        esc.addSetBarcodeHeight((byte) 0x82);// 设置条码高度为130
        esc.addSetBarcodeWidth((byte) 2);// 设置条码宽度为2
        esc.addITF(bean.data.get(0).orderId);
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        printLines(esc, "商户名称", bean.data.get(0).receivedStore);
        printLines(esc, "收银员", bean.data.get(0).cashier);
        printLines(esc, "日期时间", DateUtils.changeTime(Long.parseLong(bean.data.get(0).payTime)));
        esc.addPrintAndFeedLines((byte) 4);
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * Reconciliation summary: per-channel totals with their transaction counts embedded in the
     * labels, then store, cashier and the date range.
     */
    public static String printReconciliationsPage(ReconciliationsBean bean, String storeName, String cashierName, String startDate, String endDate) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置
        esc.addText("对账凭证\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        printLines(esc, "打印日期", DateUtils.getDay2());
        // The "(n笔)" suffix is parsed back out by printLines so the count digits can be measured
        // at half width.
        printLines(esc, "订单金额(" + bean.data.count + "笔)", NumberUtils.changeNumber(bean.data.orderMoney) + "元");
        printLines(esc, "实收金额", NumberUtils.changeNumber(bean.data.receivedMoney) + "元");
        printLines(esc, "商家优惠(" + bean.data.discountCount + "笔)", NumberUtils.changeNumber(bean.data.discount) + "元");
        printLines(esc, "支付宝收入(" + bean.data.alipayCount + "笔)", NumberUtils.changeNumber(bean.data.alipay) + "元");
        printLines(esc, "微信收入(" + bean.data.weChatPayCount + "笔)", NumberUtils.changeNumber(bean.data.weChatPay) + "元");
        printLines(esc, "现金收款(" + bean.data.cashCount + "笔)", NumberUtils.changeNumber(bean.data.cash) + "元");
        printLines(esc, "退款金额(" + bean.data.refundMoneyCount + "笔)", NumberUtils.changeNumber(bean.data.refundMoney) + "元");
        printLines(esc, "门店名字", storeName);
        printLines(esc, "收银员", cashierName);
        printLines(esc, "对账时间", startDate + " 至 " + endDate);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印居左
        esc.addPrintAndLineFeed();
        esc.addText("签字：\n");
        esc.addPrintAndFeedLines((byte) 4);
        esc.addQueryPrinterStatus();
        byte[] bytes = GpUtils.ByteTo_byte(esc.getCommand());
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 按名称和值的宽度补齐空格，打印一行
     */
    private static void printLines(EscCommand escCommand, String name, String value) {

        // length is the row's width in full-width units: a Chinese character counts 1 and an ASCII
        // digit or symbol about 1/2, against a 16-unit line.
        int length = 0;
        boolean isDouble = false;
        boolean isDouble2 = false;
        boolean isOddCount = false;

        //是日期时间
        if (isContainNumber(value) && !value.contains("元") && value.contains("-") && value.contains(":")) {
            // A 19-character timestamp such as year-month-day hour:minute:second under a
            // 4-character label gives 4 + 9 + 1 = 14, so 4 pad spaces plus the extra single space
            // fill 8 + 5 + 19 = 32 columns.
            length = value.contains("-") ? name.length() + value.length() / 2 + 1 : name.length() + value.length() / 3;
            isDouble = true;
        }
        //包含数字但不是金额
        else if (isContainNumber(value) && !value.contains("元")) {
            // An odd-length value loses half a column to integer division, which is made up for by
            // the extra space; for example "A01" under "收银员" gives 3 + 1 + 1 = 5, 22 spaces, and 6
            // + 22 + 1 + 3 = 32.
            if (value.length() % 2 == 1) {
                isDouble = true;
            }
            length = name.length() + (value.length() / 2 + 1);
        }
        //是金额
        else if (value.contains("元") && isContainNumber(value)) {
            // The part before "元" is the numeric amount; its parity decides whether an extra
            // single space is needed, because "元" itself is full width.
            String[] split = value.split("元");
            if (split[0].length() % 2 == 0) {
                if (name.contains("(")) {
                    String num = name.split("\\(")[1];
                    String[] split1 = num.split("\\)");
                    String num2 = split1[0];
                    String[] split2 = num2.split("笔");
                    // For "订单金额(3笔)" with "100.00元": 0 + 4 + 2 + 3 + 1 = 10. With an odd count the
                    // surplus becomes 6 * 2 - 1 = 11, giving 13 + 11 + 8 = 32.
                    length = split2[0].length() / 2 + name.split("\\(")[0].length() + 2 + split[0].length() / 2 + 1;
                    if (split2[0].length() % 2 == 1) {
                        isOddCount = true;
                    }
                } else {
                    // For "用户实付" with "100.00元": 4 + 3 + 1 = 8, 16 pad spaces, and 8 + 16 + 8 =
                    // 32.
                    length = name.length() + split[0].length() / 2 + 1;
                }
            } else {
                // Odd amounts add 2 instead of 1 and get one extra space: "12.50元" gives 4 + 2 + 2
                // = 8, then 8 + 16 + 1 + 7 = 32.
                isDouble2 = true;
                if (name.contains("(")) {
                    String num = name.split("\\(")[1];
                    String[] split1 = num.split("\\)");
                    String num2 = split1[0];
                    String[] split2 = num2.split("笔");
                    length = split2[0].length() / 2 + name.split("\\(")[0].length() + 2 + split[0].length() / 2 + 2;
                    if (split2[0].length() % 2 == 1) {
                        isOddCount = true;
                    }
                } else {
                    length = name.length() + split[0].length() / 2 + 2;
                }
            }
        }
        //是商户名字
        else if (isContainNumber(value)) {
            length = name.length() + value.length() / 2 + 1;
        } else {
            // Values without digits are treated as all full width; "测试店" under "商户名称" gives 7, so
            // 18 spaces and 8 + 18 + 6 = 32.
            length = name.length() + value.length();
        }

        // If the row is longer than 16 units, surplus goes negative, the padding loop never runs
        // and the value follows the name directly.
        int surplus = 16 - length;
        if (isOddCount) {
            // An odd count inside the parentheses leaves half a column over, so one fewer space is
            // added.
            surplus = surplus * 2 - 1;
        } else {
            surplus = surplus * 2;
        }

        String space = "";
        for (int i = 0; i < surplus; i++) {
            space += " ";
        }

        // The extra single space completes the half column that was dropped for odd-length values.
        if (isDouble) {
            escCommand.addText(name + space + " " + value + "\n");
        } else if (isDouble2) {
            escCommand.addText(name + space + " " + value + "\n");
        } else if (isDouble && isDouble2) {
            escCommand.addText(name + space + "  " + value + "\n");
        } else {
            escCommand.addText(name + space + value + "\n");
        }
    }

    /**
     * 判断字符串中是否包含数字
     */
    private static boolean isContainNumber(String company) {
        // Matches any single ASCII digit 0-9; the pattern is compiled again on every call, and a
        // null argument throws NullPointerException.
        boolean isNumber = false;
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(company);
        if (m.find()) {
            isNumber = true;
        }
        return isNumber;
    }
}
