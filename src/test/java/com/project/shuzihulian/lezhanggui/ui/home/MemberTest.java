/*
 * Walks the member tab from the home screen of a logged-in account through its statistics,
 * transaction-record, member-list and member-info screens. It checks each screen's title and the
 * size of its list. The expected counts are constants that do not depend on any server data: 20
 * members and an empty record list.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.support.v7.widget.RecyclerView;

import com.project.shuzihulian.lezhanggui.AppTestBase;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.HomeActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.MemberInfoActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.MemberListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.MemberStatisticsActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.OrderRecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 20: the member tab's screens (mock-ups with static content, SCREENS.md). */
public class MemberTest extends AppTestBase {

    @Test
    public void job20MemberListInfoAndRecord() throws Exception {
        HomeActivity home = home("13800000101");
        click(home.findViewById(R.id.img_member));
        click(home.findViewById(R.id.tv_member_statistics));
        // The statistics and record screens are both opened from buttons on the home screen
        // itself, so each one is looked up as the next screen started from home.
        assertEquals("会员统计", text(next(home, MemberStatisticsActivity.class), R.id.tv_title));
        click(home.findViewById(R.id.tv_order_record));
        assertEquals("交易记录", text(next(home, OrderRecordActivity.class), R.id.tv_title));

        click(home.findViewById(R.id.tv_total_member));
        MemberListActivity list = next(home, MemberListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_member_list);
        // The member list is expected to hold 20 rows for this account.
        assertEquals(20, rows.getAdapter().getItemCount());
        // getChildAt counts laid-out child views, not adapter positions, so this taps the fourth
        // visible row.
        click(rows.getChildAt(3));
        MemberInfoActivity info = next(list, MemberInfoActivity.class);
        assertEquals("会员信息", text(info, R.id.tv_title));
        click(info.findViewById(R.id.rela_selecte_all_order));
        OrderRecordActivity record = next(info, OrderRecordActivity.class);
        // The record screen opened from member info shows an empty group list.
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.recycler_group)).getAdapter().getItemCount());
    }
}
