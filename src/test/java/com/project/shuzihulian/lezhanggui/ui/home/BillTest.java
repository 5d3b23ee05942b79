/*
 * Exercises the bill tab and the screens it leads to against the stub server, whose orders, stores
 * and persons tables the tests edit directly to shape its replies. Every screen is built through
 * open, which records its controller so closeScreens can tear it down after the test. follow taps
 * a view until the wanted screen's intent appears and then opens it. Bill data is read back from
 * the group adapter as days of orders, and each wait checks that data, on-screen texts or toasts
 * until the expected state shows.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.BillChidrenRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.adapter.BillGroupRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.bean.BillBean.DataBean.ListBeanX;
import com.project.shuzihulian.lezhanggui.bean.BillBean.DataBean.ListBeanX.ListBean;
import com.project.shuzihulian.lezhanggui.recyclerview.BaseViewHolder;
import com.project.shuzihulian.lezhanggui.ui.HomeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.bill.BillSearchActivity;
import com.project.shuzihulian.lezhanggui.ui.home.bill.ReconciliationsActivtiy;
import com.project.shuzihulian.lezhanggui.ui.home.my.ChooseCashierActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderDetailsActivity;
import com.project.shuzihulian.lezhanggui.ui.home.order.OrderRefundActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15–19 and 31: the bill tab, its filters and pickers, order details, refund and reconciliation. */
@Config(qualifiers = "w360dp-h640dp")
public class BillTest extends AppTestBase {
    /**
     * These are the controllers of every screen built through open, kept in opening order; follow
     * opens its screens through open as well.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HomeActivity home;
    private RecyclerView groups;

    /** Started as the system does, with window focus; destroyed after the test so no stale screen keeps its EventBus subscription. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        opened.add(c);
        // Idling after the focus change runs work the screen posted while starting, before the
        // caller reads anything from it.
        idle();
        return c.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Clicks the view (again while its screen still loads what it needs) until it starts the screen of that type, then opens it. */
    private <T extends Activity> T follow(Activity from, View click, Class<T> type) throws Exception {
        // A one-element array lets the lambda hand the matching intent out of waitFor.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            click.performClick();
            idle();
            // The empty loop drains the started intents, skipping any without a component or for
            // another class, until it finds the wanted one or the queue is empty. A round without
            // a match returns false, so the view is tapped again.
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null
                    && (next[0].getComponent() == null || !next[0].getComponent().getClassName().equals(type.getName()))) ;
            return next[0] != null;
        });
        return open(type, next[0]);
    }

    /**
     * Logs in, opens home, switches to the bill tab and waits until at least one order is listed.
     * The groups field then holds the day list that days() and orders() read.
     */
    private void openBills() throws Exception {
        login("13800000105");
        home = open(HomeActivity.class, null);
        home.findViewById(R.id.img_bill).performClick();
        idle();
        groups = home.findViewById(R.id.recycler_group);
        waitFor(() -> !orders().isEmpty());
    }

    private List<ListBeanX> days() {
        return ((BillGroupRecyclerAdapter) groups.getAdapter()).getData();
    }

    /**
     * This flattens every day's orders into one list, keeping the adapter's day order.
     */
    private List<ListBean> orders() {
        List<ListBean> all = new ArrayList<>();
        for (ListBeanX day : days()) all.addAll(day.list);
        return all;
    }

    private void awaitOrders(Predicate<ListBean> test) throws Exception {
        // The list must not be empty: allMatch is true on an empty stream, so without that check
        // an empty list would pass the wait at once.
        waitFor(() -> !orders().isEmpty() && orders().stream().allMatch(test));
    }

    /**
     * The ids are compared as a set, so order and duplicates do not matter. The wait ends only
     * when the listed ids are exactly these, with none missing and none extra. Each id is the
     * orderId from index 17 on, which is the tail that order() appends to its prefix.
     */
    private void awaitIds(String... ids) throws Exception {
        Set<String> want = new HashSet<>(Arrays.asList(ids));
        waitFor(() -> {
            Set<String> got = new HashSet<>();
            for (ListBean o : orders()) got.add(o.orderId.substring(17));
            return got.equals(want);
        });
    }

    /** Clicks the filter button until its inline list shows, then picks the row with that text. */
    private void pick(Activity a, int button, int listId, String text) throws Exception {
        ListView list = a.findViewById(listId);
        View overlay = a.findViewById(R.id.lin_test);
        waitFor(() -> {
            // The button is tapped only while the overlay is hidden, so a later round of the wait
            // does not close a list that is already open.
            if (overlay.getVisibility() != View.VISIBLE) a.findViewById(button).performClick();
            return overlay.getVisibility() == View.VISIBLE && list.getVisibility() == View.VISIBLE && list.getAdapter() != null;
        });
        // Every row whose adapter item equals the text is clicked. The item itself must equal the
        // String, so rows holding other types never match.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
    }

    private JsonObject order(String id) {
        // Looks up a server order row by its full orderId, which is the fixed prefix followed by
        // the short id.
        return server.find("orders", "orderId", "80000000000000000" + id);
    }

    private void addOrder(String id, long created) {
        // A deep copy of order 101 gives the new row every field the app reads; only its id and
        // its createTime, epoch milliseconds stored as a string, are replaced.
        JsonObject o = order("101").deepCopy();
        o.addProperty("orderId", id);
        o.addProperty("createTime", String.valueOf(created));
        server.table("orders").add(o);
    }

    /** Twenty more days of bills (10 to 29 days ago), so the list has a second page. */
    private void moreDays() {
        // d runs from 10 to 29, giving one order per day, each at the current time of day on that
        // date.
        for (int d = 10; d < 30; d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -d);
            addOrder("8000000000000000" + (1000 + d), day.getTimeInMillis());
        }
    }

    private static void answer(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A date picker takes year, zero-based month and day; any other dialog is cast to a time
        // picker taking hour and minute. Both extend AlertDialog, so the positive button can be
        // pressed either way.
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(values[0], values[1], values[2]);
        else ((TimePickerDialog) d).updateTime(values[0], values[1]);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String paper(File paper, long from) throws Exception {
        byte[] all = Files.readAllBytes(paper.toPath());
        // Only the bytes written after the offset are kept, and they are decoded as GB2312.
        // Callers take the offset from paper.length() before printing, so the result is just that
        // one print.
        return new String(Arrays.copyOfRange(all, (int) from, all.length), Charset.forName("GB2312"));
    }

    @Test
    public void listsBillsByDay() throws Exception {
        openBills();
        // The first day is today, and the yyyy-MM-dd strings strictly descend, because fixed-width
        // dates sort as text. This makes the days newest first, with no date repeated.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), days().get(0).date);
        for (int i = 1; i < days().size(); i++) assertTrue(days().get(i - 1).date.compareTo(days().get(i).date) > 0);
        double income = 0;
        // Today's income must equal the sum of receivedMoney over today's orders, within 0.001.
        for (ListBean o : days().get(0).list) income += Double.parseDouble(o.receivedMoney);
        assertEquals(income, days().get(0).income, 0.001);
        View day = groups.getChildAt(0);
        assertEquals("收入： ￥ " + days().get(0).income, ((TextView) day.findViewById(R.id.tv_total_price)).getText().toString());
        RecyclerView rows = day.findViewById(R.id.recycler_chidren);
        // Each list holds pairs of a server value followed by what the row shows. For example,
        // "Success" is at index 0, so indexOf + 1 picks its label at index 1. Pay types not in the
        // icon list skip the drawable check.
        List<String> states = Arrays.asList("Success", "交易成功", "Failure", "交易失败", "DuringPayment", "未支付", "RefundOrder", "订单退款");
        List<String> icons = Arrays.asList("AliPay", "" + R.mipmap.z_zfb, "WeChatPay", "" + R.mipmap.z_wechant, "Cash", "" + R.mipmap.z_xianjin, "UnionSettle", "" + R.mipmap.z_yinlian);
        // getChildCount counts attached rows only, so only the rows laid out on screen are
        // checked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ListBean o = days().get(0).list.get(i);
            View row = rows.getChildAt(i);
            assertEquals(states.get(states.indexOf(o.status) + 1), ((TextView) row.findViewById(R.id.tv_pay_state)).getText().toString());
            if (icons.contains(o.payType))
                assertEquals(icons.get(icons.indexOf(o.payType) + 1), "" + shadowOf(((ImageView) row.findViewById(R.id.img_pay_type)).getDrawable()).getCreatedFromResId());
        }
        // A row's view bound again for other orders (as RecyclerView reuses it) keeps no refund badge, union-pay label or icon.
        List<ListBean> again = new ArrayList<>();
        for (String id : new String[]{"111", "102", "104"}) again.add(orders().stream().filter(o -> o.orderId.endsWith(id)).findFirst().get());
        BillChidrenRecyclerAdapter reused = new BillChidrenRecyclerAdapter(home, again);
        BaseViewHolder holder = reused.createViewHolder(rows, 0);
        // The three orders are bound into one holder in turn, and the checks see its state after
        // the last bind, which is order 104.
        for (int i = 0; i < again.size(); i++) reused.bindViewHolder(holder, i);
        assertEquals(View.GONE, holder.findImage(R.id.img_tui).getVisibility());
        assertEquals("", text(holder.itemView, R.id.tv_pay_type));
        assertNull(holder.findImage(R.id.img_pay_type).getDrawable());
        int todays = days().get(0).list.size();
        // A new order at the same time as today's first one must appear after pull-to-refresh,
        // growing today by exactly one.
        addOrder("80000000000000000900", Long.parseLong(days().get(0).list.get(0).createTime));
        pull(home, R.id.smart_refresh);
        waitFor(() -> days().get(0).list.size() == todays + 1);
        // With an empty array registered as the orders table, the next refresh returns nothing and
        // the no-message view must show.
        server.db.add("orders", new JsonArray());
        pull(home, R.id.smart_refresh);
        waitFor(() -> home.findViewById(R.id.lin_no_message2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pagesByDayAndNewFilterStartsAtPageOne() throws Exception {
        moreDays();
        openBills();
        // With the extra days in place, the first load holds 20 days. Scrolling past the end
        // brings the list to 30 distinct days, and a further scroll adds none.
        assertEquals(20, days().size());
        // Scrolling 100000 px lands on the last row from anywhere in the list.
        groups.scrollBy(0, 100000);
        waitFor(() -> days().size() == 30);
        assertEquals(30, days().stream().map(d -> d.date).distinct().count());
        groups.scrollBy(0, 100000);
        idle();
        assertEquals(30, days().size());
        // A state filter picked after paging must list exactly these ids, so the reload does not
        // keep rows from the earlier pages.
        pick(home, R.id.bt_order_state, R.id.list_frame_right, "订单退款");
        awaitIds("103", "111", "118", "129");
    }

    @Test
    public void filtersReloadTheBills() throws Exception {
        openBills();
        pick(home, R.id.bt_all_store, R.id.list_frame_left, "东街店");
        awaitOrders(o -> o.receivedStore.equals("东街店"));
        pick(home, R.id.bt_all_cashier, R.id.list_frame_zhong, "李强");
        awaitOrders(o -> o.personInfoId.equals("5002"));
        pick(home, R.id.bt_order_state, R.id.list_frame_right, "交易成功");
        awaitIds("101", "107", "113", "119");

        BillSearchActivity search = follow(home, home.findViewById(R.id.tv_screen), BillSearchActivity.class);
        RecyclerView presets = search.findViewById(R.id.recycler_time);
        // The third preset, at index 2, must end at 23:59 on the last day of the previous month. c
        // is built the same way: back one month, then set to that month's highest day, so a March
        // run expects the last day of February.
        presets.getChildAt(2).performClick();
        idle();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 23:59", text(search, R.id.tv_end_time));
        presets.getChildAt(0).performClick();
        search.findViewById(R.id.radio_cash).performClick();
        search.findViewById(R.id.bt_confirm).performClick();
        awaitIds("113");

        // This time cash is tapped and then reset. The range is entered by hand: a start seven
        // days back at 00:00 and an end five days after it at 23:59. Each date dialog is followed
        // by a time dialog, and they are answered in that order.
        search = follow(home, home.findViewById(R.id.tv_screen), BillSearchActivity.class);
        c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        search.findViewById(R.id.radio_cash).performClick();
        click(search.findViewById(R.id.bt_reset));
        search.findViewById(R.id.tv_start_time).performClick();
        answer(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        answer(0, 0);
        c.add(Calendar.DAY_OF_MONTH, 5);
        search.findViewById(R.id.tv_end_time).performClick();
        answer(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        answer(23, 59);
        search.findViewById(R.id.bt_confirm).performClick();
        awaitIds("113", "119");
        // Here a member payment is chosen but the screen is left through the back image without
        // confirming. Setting the state filter back to all then lists these three ids.
        search = follow(home, home.findViewById(R.id.tv_screen), BillSearchActivity.class);
        search.findViewById(R.id.radio_member).performClick();
        search.findViewById(R.id.img_back).performClick();
        pick(home, R.id.bt_order_state, R.id.list_frame_right, "全部");
        awaitIds("113", "119", "125");

        search = follow(home, home.findViewById(R.id.tv_screen), BillSearchActivity.class);
        RadioButton cash = search.findViewById(R.id.radio_cash);
        // After reset, tapping cash again must check it, and confirming must give the cash-only
        // result once more.
        click(cash);
        search.findViewById(R.id.bt_reset).performClick();
        idle();
        click(cash);
        assertTrue(cash.isChecked());
        search.findViewById(R.id.bt_confirm).performClick();
        awaitIds("113");
        pick(home, R.id.bt_all_store, R.id.list_frame_left, "西湖店");
        // Choosing a store puts the cashier button back to its all-cashiers text.
        assertEquals("所有收银员", text(home, R.id.bt_all_cashier));
        awaitOrders(o -> o.receivedStore.equals("西湖店"));
    }

    @Test
    public void orderDetailsFromABillRow() throws Exception {
        openBills();
        int row = 0;
        while (!days().get(0).list.get(row).status.equals("Success")) row++;
        ListBean order = days().get(0).list.get(row);
        // The row view is taken at the same index as the order inside the first day's child list.
        View rowView = ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recycler_chidren)).getChildAt(row);
        OrderDetailsActivity details = follow(home, rowView, OrderDetailsActivity.class);
        // The wait is on the order id first, before the price, store and status fields are read.
        waitFor(() -> order.orderId.equals(text(details, R.id.tv_order_id)));
        assertEquals(order.orderMoney, text(details, R.id.tv_order_price));
        assertEquals(order.receivedStore, text(details, R.id.tv_store_name));
        assertEquals("交易成功", text(details, R.id.tv_order_status));
        File paper = printerOn();
        // The file length before printing marks where this print's output starts.
        long before = paper.length();
        details.findViewById(R.id.bt_print).performClick();
        runServices();
        assertTrue(paper(paper, before).contains("收款凭证"));
    }

    @Test
    public void refundsThePaidAmount() throws Exception {
        login("13800000105");
        File paper = printerOn();
        long before = paper.length();
        // Details is opened directly with the order id, printing allowed and a type label, without
        // going through the bill list.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent()
                .putExtra("orderId", "80000000000000000101").putExtra("isCanPrint", true).putExtra("type", "订单详情"));
        OrderRefundActivity refund = follow(details, details.findViewById(R.id.bt_refund), OrderRefundActivity.class);
        waitFor(() -> text(refund, R.id.tv_total_price).equals("46.00"));
        assertEquals("李强", text(refund, R.id.tv_cashier_name));
        ((EditText) refund.findViewById(R.id.edit_input_price)).setText("20");
        refund.findViewById(R.id.bt_input_psw).performClick();
        // No confirm is pressed: entering the password into the popup is what must lead to the
        // success toast.
        PopupWindow psw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) psw.getContentView().findViewById(R.id.edit_psw)).setText("888888");
        waitFor(() -> "退款成功".equals(lastToast()));
        // A successful refund finishes both the details and refund screens, and the server row
        // then records 20.00 refunded with status RefundOrder.
        assertTrue(details.isFinishing() && refund.isFinishing());
        assertEquals("20.00", order("101").get("refundMoney").getAsString());
        assertEquals("RefundOrder", order("101").get("status").getAsString());
        runServices();
        // split drops trailing empty strings, so three pieces means the refund heading occurs
        // twice when text follows the last one.
        assertEquals(3, paper(paper, before).split("退款凭证").length);
    }

    @Test
    public void refundRefusesTooMuchAndAWrongPassword() throws Exception {
        login("13800000105");
        OrderRefundActivity refund = open(OrderRefundActivity.class, new Intent().putExtra("orderId", "80000000000000000118"));
        // Order 118 shows 153.40 paid, and its server row holds refundMoney 76.70, so 153.40 −
        // 76.70 = 76.70 can still be refunded. 76.71 gets the too-much toast with no password
        // popup, 0 asks for an amount, and 76.70 reaches the password step.
        waitFor(() -> text(refund, R.id.tv_total_price).equals("153.40"));
        EditText amount = refund.findViewById(R.id.edit_input_price);
        amount.setText("76.71");
        refund.findViewById(R.id.bt_input_psw).performClick();
        idle();
        assertEquals("退款金额不能大于实收金额", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        amount.setText("0");
        refund.findViewById(R.id.bt_input_psw).performClick();
        idle();
        assertEquals("请输入退款金额", lastToast());
        amount.setText("76.70");
        refund.findViewById(R.id.bt_input_psw).performClick();
        PopupWindow psw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) psw.getContentView().findViewById(R.id.edit_psw)).setText("123456");
        waitFor(() -> "退款密码错误".equals(lastToast()));
        // The wrong password leaves the refund screen open.
        assertFalse(refund.isFinishing());
        assertEquals("76.70", order("118").get("refundMoney").getAsString());
    }

    @Test
    public void reconcilesByStoreCashierAndTime() throws Exception {
        login("13800000105");
        home = open(HomeActivity.class, null);
        ReconciliationsActivtiy rec = follow(home, home.findViewById(R.id.tv_bill), ReconciliationsActivtiy.class);
        // The first load shows five orders, with the income and order totals given in the
        // assertions.
        waitFor(() -> text(rec, R.id.tv_order_count).equals("订单总额(5笔)"));
        assertEquals("474.90", text(rec, R.id.tv_today_income));
        assertEquals("476.90", text(rec, R.id.tv_order_number));
        RecyclerView rows = rec.findViewById(R.id.recycler_order);
        assertEquals("商家优惠(1笔)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        Thread.sleep(1000);
        // The new order is stamped with the current time cut to whole seconds, and after the pull
        // the count must read six. The row is removed again right after, so later totals match the
        // original data.
        addOrder("80000000000000000902", System.currentTimeMillis() / 1000 * 1000);
        pull(rec, R.id.samrt_refresh);
        waitFor(() -> text(rec, R.id.tv_order_count).equals("订单总额(6笔)"));
        server.table("orders").remove(server.table("orders").size() - 1);
        // The store filter and then the cashier filter each narrow the income, first to 331.90 and
        // then to 46.00.
        pick(rec, R.id.bt_all_store, R.id.list_frame_left, "东街店");
        waitFor(() -> text(rec, R.id.tv_today_income).equals("331.90"));
        pick(rec, R.id.bt_all_cashier, R.id.list_frame_zhong, "李强");
        waitFor(() -> text(rec, R.id.tv_today_income).equals("46.00"));
        // The time filter reuses the bill search screen. Its first preset labels the button 近7天
        // and raises the income to 506.30.
        BillSearchActivity search = follow(rec, rec.findViewById(R.id.bt_order_time), BillSearchActivity.class);
        ((RecyclerView) search.findViewById(R.id.recycler_time)).getChildAt(0).performClick();
        search.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> text(rec, R.id.tv_today_income).equals("506.30"));
        assertEquals("近7天", text(rec, R.id.bt_order_time));
        addOrder("80000000000000000901", Long.parseLong(order("101").get("createTime").getAsString()));
        pull(rec, R.id.samrt_refresh);
        waitFor(() -> text(rec, R.id.tv_order_count).equals("订单总额(5笔)"));
        File paper = printerOn();
        long before = paper.length();
        rec.findViewById(R.id.img_front).performClick();
        runServices();
        String printed = paper(paper, before);
        assertTrue(printed.contains("对账凭证") && printed.contains("东街店") && printed.contains("李强"));
        server.route("/accountCheck", r -> StubServer.fail(200, "成功")); // a store with no orders, answered without data
        pick(rec, R.id.bt_all_store, R.id.list_frame_left, "西湖店");
        assertEquals("所有收银员", text(rec, R.id.bt_all_cashier));
        waitFor(() -> text(rec, R.id.tv_order_count).equals("订单总额(0笔)") && text(rec, R.id.tv_today_income).equals("0.00"));
        // Once the summary comes back without data, tapping print must start no service.
        click(rec.findViewById(R.id.img_front));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void pickersAnswerTheBillTabAndTheReconciliation() throws Exception {
        // Three stores and two persons are copied from the first rows, so the store chooser lists
        // six stores and chooseCashier waits for six cashiers.
        for (int i = 4; i <= 6; i++) {
            JsonObject s = server.table("stores").get(0).getAsJsonObject().deepCopy();
            s.addProperty("storeId", "200" + i);
            s.addProperty("storeName", "新店" + i);
            server.table("stores").add(s);
        }
        for (int i = 0; i < 2; i++) {
            JsonObject p = server.table("persons").get(0).getAsJsonObject().deepCopy();
            p.addProperty("personId", "509" + i);
            p.addProperty("name", "新人" + i);
            server.table("persons").add(p);
        }
        moreDays();
        openBills();
        groups.scrollBy(0, 100000);
        waitFor(() -> days().size() == 30);
        ChooseShopActivity shops = follow(home, home.findViewById(R.id.bt_all_store), ChooseShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.recycler_store_list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        ((EditText) shops.findViewById(R.id.edit_input_condition)).setText("西湖");
        // Searching narrows the store list to a single row, and tapping it filters the bills to
        // that store.
        shops.findViewById(R.id.bt_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        awaitOrders(o -> o.receivedStore.equals("西湖店"));
        pick(home, R.id.bt_all_cashier, R.id.list_frame_zhong, "周婷");
        assertEquals("周婷", text(home, R.id.bt_all_cashier));
        shops = follow(home, home.findViewById(R.id.bt_all_store), ChooseShopActivity.class);
        // The title-bar tv_right choice means all stores, so orders from another store show up
        // again.
        shops.findViewById(R.id.tv_right).performClick();
        waitFor(() -> orders().stream().anyMatch(o -> o.receivedStore.equals("东街店")));
        shops = follow(home, home.findViewById(R.id.bt_all_store), ChooseShopActivity.class);
        RecyclerView all = shops.findViewById(R.id.recycler_store_list);
        waitFor(() -> all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        chooseCashier(home, "李");
        awaitOrders(o -> o.personInfoId.equals("5002"));
        // The null choice resets to all cashiers, so orders by other cashiers return.
        chooseCashier(home, null);
        waitFor(() -> orders().stream().anyMatch(o -> !o.personInfoId.equals("5002")));

        home.findViewById(R.id.img_home).performClick();
        idle();
        ReconciliationsActivtiy rec = follow(home, home.findViewById(R.id.tv_bill), ReconciliationsActivtiy.class);
        shops = follow(rec, rec.findViewById(R.id.bt_all_store), ChooseShopActivity.class);
        RecyclerView stores = shops.findViewById(R.id.recycler_store_list);
        // The reconciliation screen uses the same store chooser, with the same six entries.
        waitFor(() -> stores.getAdapter().getItemCount() == 6 && stores.getChildCount() > 0);
        stores.getChildAt(0).performClick();
        assertEquals("东街店", text(rec, R.id.bt_all_store));
        chooseCashier(rec, "李");
        waitFor(() -> text(rec, R.id.tv_order_count).equals("订单总额(1笔)"));
        assertEquals("李强", text(rec, R.id.bt_all_cashier));
        chooseCashier(rec, null);
        assertEquals("所有收银员", text(rec, R.id.bt_all_cashier));
        waitFor(() -> text(rec, R.id.tv_today_income).equals("331.90"));

        // Both pickers page by 20: an error reply, a failed load-more and 取消 leave the right list and page.
        class Pages {
            /** Scrolls to the end while the server fails: its table gone (a 500 reply) or, with no table, nothing at the URL. */
            void fail(RecyclerView list, String table) throws Exception {
                JsonArray rows = table == null ? null : server.table(table);
                if (table == null) System.setProperty("server.url", "http://127.0.0.1:1");
                else server.db.remove(table);
                // The toast count is read before scrolling, so the wait ends only on a toast shown
                // for this failed load.
                int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
                // Scrolling up first and then far down makes each call a fresh scroll to the end,
                // even when the list was already there.
                list.scrollBy(0, -1000);
                list.scrollBy(0, 100000);
                waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
                if (table == null) System.setProperty("server.url", server.url());
                else server.db.add(table, rows);
            }

            void more(RecyclerView list, int rows) throws Exception {
                list.scrollBy(0, -1000);
                list.scrollBy(0, 100000);
                waitFor(() -> list.getAdapter().getItemCount() == rows);
            }

            String at(RecyclerView list, int i, int id) {
                // The row is scrolled into view first, because findViewHolderForAdapterPosition
                // returns null for a position with no laid-out view.
                list.scrollToPosition(i);
                idle();
                return text(list.findViewHolderForAdapterPosition(i).itemView, id);
            }
        }
        Pages pages = new Pages();
        // Adds 65 cashiers, named 新员10 to 新员74.
        for (int i = 10; i < 75; i++) {
            JsonObject p = server.table("persons").get(0).getAsJsonObject().deepCopy();
            p.addProperty("personId", "52" + i);
            p.addProperty("name", "新员" + i);
            server.table("persons").add(p);
        }
        JsonArray persons = server.table("persons");
        // The chooser opens while the persons table is gone, so its first load fails and shows the
        // empty view. Restoring the table and pulling must bring in the first page of 20.
        server.db.remove("persons");
        ChooseCashierActivity cashiers = follow(rec, rec.findViewById(R.id.bt_all_cashier), ChooseCashierActivity.class);
        RecyclerView people = cashiers.findViewById(R.id.recycler_store_list);
        View none = cashiers.findViewById(R.id.lin_no_message2);
        waitFor(none::isShown);
        server.db.add("persons", persons);
        pull(cashiers, R.id.smart_store_list);
        waitFor(() -> people.isShown() && !none.isShown() && people.getAdapter().getItemCount() == 20);
        ((EditText) cashiers.findViewById(R.id.edit_input_condition)).setText("新员");
        cashiers.findViewById(R.id.bt_search).performClick();
        // A search restarts at page one, with 新员10 as the first row.
        waitFor(() -> people.getAdapter().getItemCount() == 20 && pages.at(people, 0, R.id.tv_cashier_name).equals("新员10"));
        pages.more(people, 40);
        assertEquals("新员10", pages.at(people, 0, R.id.tv_cashier_name));
        // A failed load-more does not advance the page, so the next one still reaches 60. A failed
        // request leaves the rows in place: row 59 holds 新员69, which is 10 + 59.
        pages.fail(people, "persons");
        pages.more(people, 60);
        pages.fail(people, null);
        assertEquals("新员69", pages.at(people, 59, R.id.tv_cashier_name));
        // Searching again drops back to the first page, so one load-more gives 40.
        cashiers.findViewById(R.id.bt_search).performClick();
        idle();
        pages.more(people, 40);
        pages.fail(people, "persons");
        pages.more(people, 60);

        // Adds 60 stores, named 分店10 to 分店69.
        for (int i = 10; i < 70; i++) {
            JsonObject s = server.table("stores").get(0).getAsJsonObject().deepCopy();
            s.addProperty("storeId", "30" + i);
            s.addProperty("storeName", "分店" + i);
            server.table("stores").add(s);
        }
        JsonArray storeRows = server.table("stores");
        server.db.remove("stores");
        shops = follow(rec, rec.findViewById(R.id.bt_all_store), ChooseShopActivity.class);
        RecyclerView found = shops.findViewById(R.id.recycler_store_list);
        View empty = shops.findViewById(R.id.lin_no_message2);
        waitFor(empty::isShown);
        server.db.add("stores", storeRows);
        pull(shops, R.id.smart_store_list);
        waitFor(() -> found.isShown() && !empty.isShown() && found.getAdapter().getItemCount() == 20);
        ((EditText) shops.findViewById(R.id.edit_input_condition)).setText("分店");
        shops.findViewById(R.id.bt_search).performClick();
        waitFor(() -> found.getAdapter().getItemCount() == 20 && pages.at(found, 0, R.id.tv_shop_name).equals("分店10"));
        pages.fail(found, null);
        // After the unreachable server, row 19 is still 分店29 (10 + 19) and the list is not
        // extended.
        assertEquals("分店29", pages.at(found, 19, R.id.tv_shop_name));
        pages.more(found, 40);
        shops.findViewById(R.id.bt_search).performClick();
        idle();
        pages.more(found, 40);
        assertEquals("分店24", pages.at(found, 20, R.id.tv_shop_name));
        pages.fail(found, "stores");
        pages.more(found, 60);

        // A search that finds nothing shows the empty view alone; a failed one leaves the full list paging on.
        EditText term = shops.findViewById(R.id.edit_input_condition);
        term.setText("无此店");
        shops.findViewById(R.id.bt_search).performClick();
        // A search with no match shows only the empty view.
        waitFor(() -> empty.isShown() && !found.isShown());
        shops.findViewById(R.id.bt_search).performClick();
        idle();
        term.setText("分店");
        System.setProperty("server.url", "http://127.0.0.1:1");
        // With the server unreachable, the search reports failure by toast. Clearing the term
        // afterwards leaves the full list paging on to 66 rows, which is the 60 added stores plus
        // the six before them.
        shops.findViewById(R.id.bt_search).performClick();
        waitFor(() -> "搜索失败，请稍候再试".equals(lastToast()));
        System.setProperty("server.url", server.url());
        term.setText("");
        pages.more(found, 66);
    }

    /** In the full cashier chooser, picks the one found by that text, or "所有收银员" (the title-bar button) when null. */
    private void chooseCashier(Activity from, String name) throws Exception {
        ChooseCashierActivity cashiers = follow(from, from.findViewById(R.id.bt_all_cashier), ChooseCashierActivity.class);
        RecyclerView people = cashiers.findViewById(R.id.recycler_store_list);
        // The chooser must first list six cashiers, the two added rows together with the table's
        // existing ones, before a choice is made.
        waitFor(() -> people.getAdapter().getItemCount() == 6);
        if (name == null) {
            cashiers.findViewById(R.id.tv_right).performClick();
            return;
        }
        ((EditText) cashiers.findViewById(R.id.edit_input_condition)).setText(name);
        cashiers.findViewById(R.id.bt_search).performClick();
        // The search must narrow the list to exactly one adapter item and one laid-out row, and
        // that row is then tapped.
        waitFor(() -> people.getAdapter().getItemCount() == 1 && people.getChildCount() == 1);
        people.getChildAt(0).performClick();
    }
}
