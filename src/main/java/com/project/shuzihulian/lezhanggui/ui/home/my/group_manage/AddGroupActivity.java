/*
 * Screen with the add-group layout and a transparent status bar; its only behaviour is opening the
 * store picker when the store row is tapped, since init and initData do nothing.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.content.Intent;

import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

public class AddGroupActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {

        setTitle("添加小组");

        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.lin_selecte_store)
    public void selecteStore(){

        Intent intent = new Intent(AddGroupActivity.this,GroupManageSelecteStoreActivity.class);

        startActivity(intent);
    }
}
