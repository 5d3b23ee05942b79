/*
 * Shows the member statistics screen: it sets the title and a transparent status bar and inflates
 * activity_member_statistics, with no data loading or click handling.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

/**
 * 会员统计的界面
 */

public class MemberStatisticsActivity extends BaseActivity {

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        setTitle("会员统计");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_statistics;
    }

    @Override
    public void initData() {

    }
}
