package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage.StaffManageSelecteStoreActivity;

/**
 * Editing form for one group; the fields are bound, but nothing reads them and the save button has
 * no handler here.
 */
public class GroupManageActivity extends BaseActivity {


    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.edit_store_group)
    EditText editStoreGroup;
    @BindView(R.id.edit_store_fzr)
    EditText editStoreFzr;
    @BindView(R.id.edit_store_phone)
    EditText editStorePhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manage;
    }

    @Override
    public void init() {

        // Title and status bar are set in init rather than initViews, unlike the other screens;
        // this relies on the base class having set the content view before init.
        setTitle("小组管理");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rela_selecte_store)
    public void SelecteStore(){

        // Opens the store picker with no extras and no result request, as on the add-group screen.
        Intent intent = new Intent(GroupManageActivity.this,StaffManageSelecteStoreActivity.class);

        startActivity(intent);
    }
}
