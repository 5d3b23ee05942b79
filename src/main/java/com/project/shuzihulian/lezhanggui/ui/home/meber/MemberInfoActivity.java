/*
 * Shows a member's information screen with a transparent status bar and a fixed title. Its one
 * action opens OrderRecordActivity when the all-orders row is tapped, through the click that
 * MemberInfoActivity_ViewBinding wires up.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.content.Intent;

import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

/**
 * 会员信息的界面
 */

public class MemberInfoActivity extends BaseActivity {

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.transparent);
        setTitle("会员信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memeber_info;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rela_selecte_all_order)
    public void selecteAllOrder() {//查看全部订单
        // This is a plain explicit intent with no extras, so nothing tells OrderRecordActivity
        // which member it came from.
        Intent intent = new Intent(this, OrderRecordActivity.class);
        startActivity(intent);
    }
}
