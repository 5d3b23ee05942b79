/*
 * Renders a reconciliation page and a refund receipt through PrintUtils from beans filled by Gson,
 * then decodes the Base64 command stream as GB2312 text and searches it. The checks cover the
 * enlarged title escape, each label-value row padded to the full paper width, the unpadded period
 * line and the refund's barcode command. Robolectric runs the test so that android.util.Base64
 * works on the JVM.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.project.shuzihulian.lezhanggui.bean.OrderRefundBean;
import com.project.shuzihulian.lezhanggui.bean.ReconciliationsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receipts as the printer gets them: GB2312 ESC/POS, a Chinese character two columns wide. */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilsTest {
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static String paper(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), GB2312);
    }

    /** Each row: its label, spaces, its value, in 32 columns. */
    private static void assertRows(String paper, String... labelValue) {
        for (int i = 0; i < labelValue.length; i += 2) {
            // The label is matched literally and the value as a regex, hence the escaped dots in
            // the callers; one or more spaces must separate them and a newline must end the row.
            Matcher m = Pattern.compile(Pattern.quote(labelValue[i]) + " +" + labelValue[i + 1] + "\n").matcher(paper);
            assertTrue(labelValue[i] + " " + labelValue[i + 1], m.find());
            // 33 bytes is 32 columns plus the newline, as a GB2312 Chinese character takes two
            // bytes and two columns: for 收银员 and 张敏, 6 + 4 + 1 bytes leave 22 spaces.
            assertEquals(labelValue[i], 33, m.group().getBytes(GB2312).length);
        }
    }

    @Test
    public void reconciliationPage() {
        // Gson's fromJson accepts this relaxed JSON, with unquoted names and single-quoted
        // strings.
        ReconciliationsBean bean = new Gson().fromJson("{data:{count:'12',orderMoney:'123.4',receivedMoney:'120',"
                + "discountCount:'3',discount:'3.4',alipayCount:'15',alipay:'1000',weChatPayCount:'4',weChatPay:'500.255',"
                + "cashCount:'2',cash:'9.75',refundMoneyCount:'0',refundMoney:'0'}}", ReconciliationsBean.class);
        String paper = paper(PrintUtils.printReconciliationsPage(bean, "一号店", "张敏", "2024-05-01 00:00", "2024-05-01 23:59"));
        // ESC ! 0x30 turns on double height and double width just before the title.
        assertTrue(paper.contains("\u001b!\u0030对账凭证\n"));
        // Amounts are expected with two decimals: 120 prints as 120.00 and 500.255 as 500.26. The
        // first row accepts any date and time.
        assertRows(paper, "打印日期", "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d", "订单金额(12笔)", "123\\.40元", "实收金额", "120\\.00元",
                "商家优惠(3笔)", "3\\.40元", "支付宝收入(15笔)", "1000\\.00元", "微信收入(4笔)", "500\\.26元",
                "现金收款(2笔)", "9\\.75元", "退款金额(0笔)", "0\\.00元", "门店名字", "一号店", "收银员", "张敏");
        assertTrue(paper.contains("对账时间 2024-05-01 00:00 至 2024-05-01 23:59\n"));
    }

    @Test
    public void refundReceipt() {
        OrderRefundBean bean = new Gson().fromJson("{data:{payType:'WeChatPay',receivedMoney:'1000',refundMoney:'12.3',"
                + "orderId:'20240501123000000001',receivedStore:'一号店',cashier:'张敏',payTime:'1714537800000'}}", OrderRefundBean.class);
        String paper = paper(PrintUtils.printRefundPage(bean));
        assertTrue(paper.contains("\u001b!\u0030退款凭证\n"));
        // The date row is expected to read as DateUtils.changeTime formats the bean's payTime.
        assertRows(paper, "交易类型", "微信支付", "用户实付", "1000\\.00元", "退款金额", "12\\.30元",
                "商户名称", "一号店", "收银员", "张敏", "日期时间", DateUtils.changeTime(1714537800000L));
        // GS k 70 n: ITF of the 20-digit order id
        assertTrue(paper.contains("\u001dkF\u0014" + "20240501123000000001\n"));
    }
}
