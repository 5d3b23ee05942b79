/*
 * Member tab with three entries, each of whose click handlers opens one member screen (member
 * list, statistics, order record) with a plain intent carrying no extras.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.content.Intent;

import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseFragment;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.home.meber.MemberListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.MemberStatisticsActivity;
import com.project.shuzihulian.lezhanggui.ui.home.meber.OrderRecordActivity;

/**
 * 会员页
 */
public class MemberFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    /**
     * Left empty: the layout needs no setup beyond the three click handlers, which the binding
     * class attaches.
     */
    @Override
    public void initViews() {

    }

    @OnClick(R.id.tv_total_member)
    public void toTotalMember() {
        startActivity(new Intent(getActivity(), MemberListActivity.class));
    }

    @OnClick(R.id.tv_member_statistics)
    public void memberStatistics() {
        startActivity(new Intent(getActivity(), MemberStatisticsActivity.class));
    }

    @OnClick(R.id.tv_order_record)
    public void OrderRecord() {
        startActivity(new Intent(getActivity(), OrderRecordActivity.class));
    }

}
