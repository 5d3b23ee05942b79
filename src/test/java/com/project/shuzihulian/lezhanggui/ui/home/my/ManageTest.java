/*
 * Exercises the management screens reached from the "my" tab: the store list and form, the staff
 * list and form, the group list and form, and the settlement records with their filter and
 * details. Every test runs against the stub server, whose tables it reads and changes directly.
 * Each test logs in as one role, opens a screen, and drives searches, add, edit and delete forms,
 * pull-to-refresh and load-more. Replies arrive asynchronously, so the tests wait on list counts
 * or toasts instead of asserting at once. Several tests grow a server table past one 20-row page
 * to check which page a load-more asks for after searches, failures and the back arrow.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.ui.home.bill.BillSearchActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.group_manage.GroupManageActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.group_manage.GroupManageListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.group_manage.GroupManageSelecteStoreActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan.JieSuanRecordActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan.JieSuanRecordDetailsActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage.AddStaffActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage.StaffManageListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.store_manage.ChooseShopActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StoreRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30, 32–34: stores, staff, groups and settlement records. */
public class ManageTest extends AppTestBase {

    /** A phone's screen is in touch mode, so no search box takes the focus when a screen opens. */
    @Before
    public void touchMode() {
        // Focus is settled when a screen opens, so this has to run before any test starts an
        // activity.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * RecyclerView only creates view holders for laid-out positions, so the helper scrolls to the
     * row and lets the main looper run first. Without that, findViewHolderForAdapterPosition
     * returns null for an off-screen row and the itemView access throws.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Scrolls to the list's end, which asks for the next page. */
    private static void toEnd(RecyclerView list) {
        // When the list already rests at its end, a second downward scroll does not move it and
        // sends no scroll event. The small upward scroll first makes the big downward scroll a
        // real movement, so a repeated load-more, such as one after a failed page, is requested
        // again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
    }

    /**
     * -1 marks a list that is not VISIBLE, because the screen shows its empty-state view instead.
     * This lets a wait tell a hidden list apart from one with zero rows, since an item count is
     * never negative.
     */
    private static int count(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : -1;
    }

    /** Confirms the delete dialog and waits for the toast. */
    private static void confirmDelete(String toast) throws Exception {
        // The latest dialog is the confirmation opened by the row's delete button. The deletion
        // goes to the server, so the toast is waited for instead of being read at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        waitFor(() -> toast.equals(lastToast()));
    }

    @Test
    public void job30Stores() throws Exception {
        // The same account appears in MyTabTest's role table with the merchant grid.
        login("13800000105");
        StoreListActivity stores = focused(StoreListActivity.class, null);
        RecyclerView list = stores.findViewById(R.id.recycler_store_list);
        // The seeded data holds three stores, and row 1 is checked by name.
        waitFor(() -> count(list) == 3);
        assertEquals("西湖店", text(row(list, 1), R.id.tv_store_name));

        click(stores.findViewById(R.id.edit_input_condition));
        View none = stores.findViewById(R.id.lin_no_message2);
        // Two of the queries match exactly one store each, whose name is the query plus the store
        // suffix. The other query matches nothing, so the list is hidden (count -1) and the empty
        // view is shown.
        for (String name : new String[]{"西湖", "北京", "南门"}) {
            type(stores, R.id.edit_input_condition, name);
            click(stores.btSearch);
            if (name.equals("北京")) waitFor(() -> none.isShown() && count(list) == -1);
            else waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.tv_store_name).equals(name + "店") && !none.isShown());
        }
        // The back arrow clears the search and the full three-row list is back at once, with no
        // wait.
        click(stores.imgBackBlack);
        assertEquals(3, count(list));

        click(stores.findViewById(R.id.bt_add_store));
        StoreManegeActivity form = next(stores, StoreManegeActivity.class);
        type(form, R.id.edit_store_name, "北站店");
        type(form, R.id.edit_store_phone, "0571-88000004");
        type(form, R.id.edit_store_address, "杭州市拱墅区北站路1号");
        // Saving only finishes the form. The list is reloaded by the pull-to-refresh, after which
        // the new store appears as the fourth row.
        click(form.btKeep);
        waitFor(form::isFinishing);
        pull(stores, R.id.smart_store_list);
        waitFor(() -> count(list) == 4);
        assertEquals("杭州市拱墅区北站路1号", text(row(list, 3), R.id.tv_store_address));

        // The edit form opens filled with the row's stored phone number. The renamed store then
        // shows at row 0 after a refresh.
        click(row(list, 0).findViewById(R.id.tv_edit));
        form = next(stores, StoreManegeActivity.class);
        assertEquals("0571-88000001", text(form, R.id.edit_store_phone));
        type(form, R.id.edit_store_name, "东街总店");
        click(form.btKeep);
        waitFor(form::isFinishing);
        pull(stores, R.id.smart_store_list);
        waitFor(() -> "东街总店".equals(text(row(list, 0), R.id.tv_store_name)));

        // This deletes the store added above, and the server table is then checked for its name.
        click(row(list, 3).findViewById(R.id.tv_delete));
        confirmDelete("门店删除成功");
        waitFor(() -> count(list) == 3);
        assertNull(server.find("stores", "storeName", "北站店"));

        // Back from a paged search, load-more asks for the plain list's next page.
        for (int i = 10; i < 50; i++) {
            // These are 40 copies of the first store, with ids 3010 to 3049 and names numbered 10
            // to 49, which makes 43 stores in all. A refresh then shows the first page of 20.
            JsonObject s = server.table("stores").get(0).getAsJsonObject().deepCopy();
            s.addProperty("storeId", "30" + i);
            s.addProperty("storeName", "分店" + i);
            server.table("stores").add(s);
        }
        pull(stores, R.id.smart_store_list);
        waitFor(() -> count(list) == 20);
        click(stores.findViewById(R.id.edit_input_condition));
        type(stores, R.id.edit_input_condition, "分店");
        click(stores.btSearch);
        // The search matches only the 40 copies and starts at page 1, so its first row is the copy
        // numbered 10. One load-more raises it to 40.
        waitFor(() -> count(list) == 20 && text(row(list, 0), R.id.tv_store_name).equals("分店10"));
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 40);
        // After the back arrow the plain list holds its own 20 rows. Its load-more must fetch
        // plain page 2, giving 40. Continuing from the search's page 3 would instead add only the
        // last 3 stores, giving 23.
        click(stores.imgBackBlack);
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 40);
    }

    @Test
    public void job32Staff() throws Exception {
        // The merchant account sees seven staff. The wait also covers the store filter's adapter,
        // which is attached separately.
        login("13800000105");
        StaffManageListActivity staff = start(StaffManageListActivity.class, null);
        RecyclerView list = staff.findViewById(R.id.recycler_group_list), stores = staff.findViewById(R.id.recycler_store_list);
        waitFor(() -> count(list) == 7 && stores.getAdapter() != null);

        // The first entry of the store filter is the all-stores choice. Picking the third entry
        // narrows the list to the one staff member of that store.
        click(staff.findViewById(R.id.check_store_selecte));
        assertEquals("全部门店", text(row(stores, 0), R.id.tv_store_name));
        click(row(stores, 2));
        waitFor(() -> count(list) == 1);
        assertEquals("周婷", text(row(list, 0), R.id.tv_store_name));
        click(row(list, 0).findViewById(R.id.tv_delete));
        confirmDelete("员工删除成功");
        // Deleting the only row of the filtered store leaves the empty view. Choosing all stores
        // again shows the remaining 6.
        waitFor(() -> staff.findViewById(R.id.lin_no_message2).isShown());
        click(staff.findViewById(R.id.check_store_selecte));
        click(row(stores, 0));
        waitFor(() -> count(list) == 6 && !staff.findViewById(R.id.lin_no_message2).isShown());

        click(staff.findViewById(R.id.edit_input_condition));
        type(staff, R.id.edit_input_condition, "无此人");
        click(staff.findViewById(R.id.bt_search));
        // A query with no match hides the list. A one-character surname query matches one person,
        // whose row shows the store name in its address field.
        waitFor(() -> staff.findViewById(R.id.lin_no_message2).isShown() && count(list) == -1);
        type(staff, R.id.edit_input_condition, "吴");
        click(staff.findViewById(R.id.bt_search));
        waitFor(() -> count(list) == 1);
        assertEquals("南门店", text(row(list, 0), R.id.tv_store_address));
        click(staff.findViewById(R.id.img_back_black));
        assertEquals(6, count(list));

        click(staff.findViewById(R.id.img_right));
        // The add button's intent is captured and started by hand so that its result can be fed
        // back with receiveResult. The list reloads to 7 rows only after result code 1011 arrives.
        Intent addIntent = opened(staff, AddStaffActivity.class);
        AddStaffActivity add = start(AddStaffActivity.class, addIntent);
        click(add.findViewById(R.id.lin_staff_type));
        // The staff-type choice comes from a popup window. Picking the shop-owner entry later
        // shows as the tag on the new row.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shopowner));
        click(add.findViewById(R.id.lin_staff_store));
        ChooseShopActivity shops = focused(ChooseShopActivity.class, opened(add, ChooseShopActivity.class));
        RecyclerView shopList = shops.findViewById(R.id.recycler_store_list);
        waitFor(() -> count(shopList) == 3);
        click(row(shopList, 2));
        // The store picked in the chooser appears in the form right after the click, without any
        // result being delivered.
        assertEquals("南门店", text(add, R.id.tv_staff_store));
        type(add, R.id.edit_staff_name, "孙悦");
        type(add, R.id.edit_staff_phone, "13800000114");
        type(add, R.id.edit_staff_psw, "123456");
        click(add.findViewById(R.id.bt_keep));
        waitFor(add::isFinishing);
        assertEquals("新增员工成功", lastToast());
        shadowOf(staff).receiveResult(addIntent, 1011, new Intent());
        waitFor(() -> count(list) == 7);
        assertEquals("店长", text(row(list, 6), R.id.tv_tag));

        click(row(list, 6).findViewById(R.id.tv_edit));
        Intent editIntent = opened(staff, AddStaffActivity.class);
        AddStaffActivity edit = start(AddStaffActivity.class, editIntent);
        // The edit form is filled with the staff member's store and stored password. Renaming the
        // person needs the same 1011 result before the list shows the new name.
        assertEquals("南门店", text(edit, R.id.tv_staff_store));
        assertEquals("123456", text(edit, R.id.edit_staff_psw));
        type(edit, R.id.edit_staff_name, "孙月");
        click(edit.findViewById(R.id.bt_keep));
        waitFor(edit::isFinishing);
        assertEquals("修改员工成功", lastToast());
        shadowOf(staff).receiveResult(editIntent, 1011, new Intent());
        waitFor(() -> "孙月".equals(text(row(list, 6), R.id.tv_store_name)));
        // Row 1 is a group leader. The form shows that type, and saving it unchanged still
        // finishes the form.
        click(row(list, 1).findViewById(R.id.tv_edit));
        AddStaffActivity leader = start(AddStaffActivity.class, opened(staff, AddStaffActivity.class));
        assertEquals("组长", text(leader, R.id.tv_staff_type));
        click(leader.findViewById(R.id.bt_keep));
        waitFor(leader::isFinishing);

        // 41 more staff (48 in all), pages of 20: a failed load-more (no connection, error reply) asks
        // for its page again; a search starts at page 1 and pages (and refreshes) apart from the full
        // list, which goes on from its own page after the back arrow.
        for (int i = 0; i <= 40; i++) {
            // Each copy clones person 5001 with ids 59100 to 59140, an empty phone and store 2002.
            // These 41 copies plus the 7 existing staff make 48.
            JsonObject p = server.find("persons", "personId", "5001").deepCopy();
            p.addProperty("personId", "59" + (100 + i));
            p.addProperty("name", "员工" + i);
            p.addProperty("phone", "");
            p.addProperty("storeId", "2002");
            server.table("persons").add(p);
        }
        pull(staff, R.id.smart_group_list);
        waitFor(() -> count(list) == 20);
        // The first load-more fails on the network, the next one fails on the routed 500 reply,
        // and registering the store routes again restores normal replies. The count then reaching
        // exactly 40 shows that both failed attempts asked for page 2 again instead of moving on.
        System.setProperty("server.url", "http://127.0.0.1:1");
        toEnd(list);
        waitFor(() -> "获取员工数据失败,请稍候再试".equals(lastToast()));
        System.setProperty("server.url", server.url());
        server.route("/cashier", r -> StubServer.fail(500, "服务器异常"));
        toEnd(list);
        waitFor(() -> "服务器异常，请稍候再试".equals(lastToast()));
        StoreRoutes.register(server);
        toEnd(list);
        waitFor(() -> count(list) == 40);
        click(staff.findViewById(R.id.edit_input_condition));
        type(staff, R.id.edit_input_condition, "员工");
        click(staff.findViewById(R.id.bt_search));
        // The search matches only the 41 copies, so its first page begins with the copy numbered
        // 0, and one load-more raises it to 40.
        waitFor(() -> count(list) == 20 && "员工0".equals(text(row(list, 0), R.id.tv_store_name)));
        toEnd(list);
        waitFor(() -> count(list) == 40);
        type(staff, R.id.edit_input_condition, "员工4");
        pull(staff, R.id.smart_group_list);
        // The refresh reruns the search with the box's new text. Among the copies numbered 0 to
        // 40, only 4 and 40 match, giving 2.
        waitFor(() -> count(list) == 2);
        // The full list was left at 40 rows before the search, so its next load-more fetches its
        // page 3. That page adds the last 8 rows, for 48.
        click(staff.findViewById(R.id.img_back_black));
        toEnd(list);
        waitFor(() -> count(list) == 48);

        login("13800000101");
        // The cashier account sees 4 staff and no add button. Tapping edit only shows a
        // no-permission toast and starts no screen.
        StaffManageListActivity cashier = start(StaffManageListActivity.class, null);
        RecyclerView cashierList = cashier.findViewById(R.id.recycler_group_list);
        waitFor(() -> count(cashierList) == 4);
        assertFalse(cashier.findViewById(R.id.img_right).isShown());
        click(row(cashierList, 0).findViewById(R.id.tv_edit));
        assertEquals("您暂无权限进行编辑", lastToast());
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }

    @Test
    public void addStaffRefusesIncompleteOrBadEntries() throws Exception {
        // This account is the finance role in MyTabTest's role table. Its staff-type popup hides
        // the shop-owner and accounting options.
        login("13800000104");
        AddStaffActivity add = start(AddStaffActivity.class, null);
        click(add.findViewById(R.id.lin_staff_type));
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(types.findViewById(R.id.tv_shopowner).isShown() || types.findViewById(R.id.tv_accounting).isShown());
        click(types.findViewById(R.id.tv_cashier));
        ChooseStoreBean store = new ChooseStoreBean();
        store.type = 22;
        store.storeName = "东街店";
        store.storeId = "2001";
        // The form takes its store from a ChooseStoreBean posted on the default EventBus. Type 22
        // with a store id fills the store field.
        EventBus.getDefault().post(store);
        // Each case holds name, phone, password and the expected toast, and breaks one rule: an
        // empty name, a 10-digit phone, a 5-character password, or a 6-character name. The toasts
        // are asserted without waiting, so these checks happen before any request is sent.
        String[][] cases = {
                {"", "13800000114", "123456", "请输入完整的员工信息"},
                {"孙悦", "1380000011", "123456", "请输入正确的手机号码"},
                {"孙悦", "13800000114", "12345", "密码长度必须是6-16位数"},
                {"欧阳孙悦悦悦", "13800000114", "123456", "姓名长度必须是5位数以下"}};
        for (String[] c : cases) {
            type(add, R.id.edit_staff_name, c[0]);
            type(add, R.id.edit_staff_phone, c[1]);
            type(add, R.id.edit_staff_psw, c[2]);
            click(add.findViewById(R.id.bt_keep));
            assertEquals(c[3], lastToast());
        }
        store.storeName = "全部门店";
        store.storeId = null;
        // Posting the all-stores entry with a null id empties the store field. Saving is then
        // refused as incomplete, and no person with that phone reaches the server.
        EventBus.getDefault().post(store);
        assertEquals("", text(add, R.id.tv_staff_store));
        type(add, R.id.edit_staff_name, "孙悦");
        click(add.findViewById(R.id.bt_keep));
        assertEquals("请输入完整的员工信息", lastToast());
        assertFalse(add.isFinishing());
        assertNull(server.find("persons", "phone", "13800000114"));
    }

    @Test
    public void job33Groups() throws Exception {
        // The manager account sees two groups. The first row shows the group size and the leader's
        // name with phone.
        login("13800000103");
        GroupManageListActivity groups = start(GroupManageListActivity.class, null);
        RecyclerView list = groups.findViewById(R.id.recycler_group_list);
        waitFor(() -> count(list) == 2);
        View first = row(list, 0);
        assertEquals("早班组", text(first, R.id.tv_store_name));
        assertEquals("(2人)", text(first, R.id.tv_group_size));
        assertEquals("组长：李强 13800000102", text(first, R.id.tv_store_address));

        type(groups, R.id.edit_input_condition, "晚");
        click(groups.findViewById(R.id.bt_search));
        // A one-character query leaves only the matching group. Pressing search again restores
        // both rows at once, with no wait.
        waitFor(() -> count(list) == 1 && "晚班组".equals(text(row(list, 0), R.id.tv_store_name)));
        click(groups.findViewById(R.id.bt_search));
        assertEquals(2, count(list));

        // The store filter shows its list and is closed again by the gone button.
        click(groups.findViewById(R.id.check_store_selecte));
        assertTrue(row(groups.findViewById(R.id.recycler_store_list), 0).isShown());
        click(groups.findViewById(R.id.tv_gone));

        click(groups.findViewById(R.id.img_right));
        GroupManageActivity form = next(groups, GroupManageActivity.class);
        // The store chooser is opened but left unanswered. The saved group still gets store 2001.
        click(form.findViewById(R.id.rela_selecte_store));
        opened(form, GroupManageSelecteStoreActivity.class);
        type(form, R.id.edit_store_group, "午班组");
        type(form, R.id.edit_store_fzr, "王芳");
        type(form, R.id.edit_store_phone, "13800000103");
        click(form.findViewById(R.id.bt_keep));
        waitFor(form::isFinishing);
        assertEquals("保存小组成功", lastToast());
        assertEquals("2001", server.find("groups", "groupName", "午班组").get("storeId").getAsString());

        // The edit form opens with the current leader, and the leader and phone are changed.
        click(row(list, 1).findViewById(R.id.tv_edit));
        form = next(groups, GroupManageActivity.class);
        assertEquals("刘洋", text(form, R.id.edit_store_fzr));
        type(form, R.id.edit_store_fzr, "张敏");
        type(form, R.id.edit_store_phone, "13800000101");
        click(form.findViewById(R.id.bt_keep));
        waitFor(form::isFinishing);

        // A freshly started list loads from the server and shows three groups, with the edited
        // leader at row 1.
        groups = start(GroupManageListActivity.class, null);
        RecyclerView reopened = groups.findViewById(R.id.recycler_group_list);
        waitFor(() -> count(reopened) == 3);
        assertEquals("组长：张敏 13800000101", text(row(reopened, 1), R.id.tv_store_address));
        click(row(reopened, 1).findViewById(R.id.tv_delete));
        confirmDelete("小组删除成功");
        waitFor(() -> count(reopened) == 2);
        // Once row 1 is deleted, the group added above moves up into row 1.
        assertEquals("午班组", text(row(reopened, 1), R.id.tv_store_name));
    }

    /** The seeded settlements whose day lies in [from, to]: {count, total}. */
    private double[] settled(String from, String to) {
        double[] r = new double[2];
        for (JsonElement e : server.table("settlements")) {
            JsonObject o = e.getAsJsonObject();
            // settlementDate holds epoch milliseconds, formatted as a day in the JVM's default
            // zone. yyyy-MM-dd strings sort in date order, so the two compareTo checks keep days
            // in the inclusive range.
            String day = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(o.get("settlementDate").getAsString()));
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                r[0]++;
                r[1] += Double.parseDouble(o.get("settlementAmount").getAsString());
            }
        }
        // Rounding to cents makes the total match the shown amount, so a sum such as
        // 157.54000000000002 becomes 157.54. The caller compares against Double's toString form.
        r[1] = Math.round(r[1] * 100) / 100.0;
        return r;
    }

    @Test
    public void job34SettlementRecords() throws Exception {
        login("13800000105");
        JieSuanRecordActivity records = focused(JieSuanRecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.recycler_jiesuan_list);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        // The first 8 characters of today (yyyy-MM-) plus 01 give the first day of the month. The
        // screen opens on that month.
        double[] month = settled(today.substring(0, 8) + "01", today);
        waitFor(() -> list.getAdapter().getItemCount() == (int) month[0]);
        assertEquals("本月金额", text(records, R.id.tv_text));
        assertEquals(month[1] + "", text(records, R.id.tv_month_money));

        click(records.findViewById(R.id.tv_right));
        Intent search = opened(records, BillSearchActivity.class);
        // The filter button opens the search screen with ZhangDanType 3.
        assertEquals(3, search.getIntExtra("ZhangDanType", 0));
        BillSearchActivity filter = start(BillSearchActivity.class, search);
        // Picking the first time row and confirming switches the label to the total and the range
        // to the last 7 days. c is moved back 7 days to compute that range.
        click(row(filter.findViewById(R.id.recycler_time), 0));
        click(filter.findViewById(R.id.bt_confirm));
        c.add(Calendar.DAY_OF_MONTH, -7);
        double[] week = settled(day.format(c.getTime()), today);
        waitFor(() -> "总金额".equals(text(records, R.id.tv_text)) && list.getAdapter().getItemCount() == (int) week[0]);
        assertEquals(week[1] + "", text(records, R.id.tv_month_money));
        // Resetting and leaving with the back arrow restores the month view. Resetting and then
        // picking the first row again brings back the week view.
        filter = start(BillSearchActivity.class, search);
        click(filter.findViewById(R.id.bt_reset));
        click(filter.findViewById(R.id.img_back));
        waitFor(() -> "本月金额".equals(text(records, R.id.tv_text)) && list.getAdapter().getItemCount() == (int) month[0]);
        filter = start(BillSearchActivity.class, search);
        click(filter.findViewById(R.id.bt_reset));
        click(row(filter.findViewById(R.id.recycler_time), 0));
        click(filter.findViewById(R.id.bt_confirm));
        waitFor(() -> "总金额".equals(text(records, R.id.tv_text)) && list.getAdapter().getItemCount() == (int) week[0]);

        click(row(list, 0).findViewById(R.id.lin_item));
        Intent detail = opened(records, JieSuanRecordDetailsActivity.class);
        // The first row of the week view is record 6001. Its details show two rows and a total of
        // 157.54.
        assertEquals("6001", detail.getStringExtra("settleRecordId"));
        JieSuanRecordDetailsActivity details = start(JieSuanRecordDetailsActivity.class, detail);
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("157.54", text(details, R.id.tv_total_price));
        assertEquals("支付宝收款", text(row(rows, 0), R.id.tv_pay_type));
        assertEquals("135.08", text(row(rows, 1), R.id.tv_jiesuan_peice));

        // With the settlements set to an empty array, a refresh hides the list and shows the empty
        // view.
        server.db.add("settlements", new JsonArray());
        pull(records, R.id.samrt_refresh);
        waitFor(() -> records.findViewById(R.id.lin_no_message2).isShown() && !list.isShown());

        // After a load-more, a new range starts again at its first page.
        JsonArray many = new JsonArray();
        for (int i = 0; i < 30; i++) {
            // There are 30 records dated now, each of 1.00, so they fall in both the month and the
            // week. The refresh shows 20 and one load-more brings 30.
            JsonObject o = new JsonObject();
            o.addProperty("settleRecordId", "" + (7000 + i));
            o.addProperty("sellerId", "8001");
            o.addProperty("settlementAmount", "1.00");
            o.addProperty("settlementDate", "" + System.currentTimeMillis());
            many.add(o);
        }
        server.db.add("settlements", many);
        pull(records, R.id.samrt_refresh);
        waitFor(() -> count(list) == 20);
        toEnd(list);
        waitFor(() -> count(list) == 30);
        filter = start(BillSearchActivity.class, search);
        click(row(filter.findViewById(R.id.recycler_time), 0));
        click(filter.findViewById(R.id.bt_confirm));
        // Confirming a new range must show exactly 20 rows. Continuing from the old page would not
        // give 20.
        waitFor(() -> "总金额".equals(text(records, R.id.tv_text)) && count(list) == 20);
    }
}
