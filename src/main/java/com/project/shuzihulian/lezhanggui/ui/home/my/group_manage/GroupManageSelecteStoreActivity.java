/*
 * Shows a vertical list of stores to choose from, through BaseActivity's hooks. getLayoutId
 * supplies the layout, init sets the title and a transparent status bar, and initViews builds the
 * list and its click handling. The list is filled with 15 default-constructed ChooseStoreBean
 * objects instead of loaded data, and initData is empty. Tapping any row opens
 * StoreManegeActivity.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.StoreListAdapter;
import com.project.shuzihulian.lezhanggui.bean.ChooseStoreBean;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.ui.home.my.StoreManegeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupManageSelecteStoreActivity extends BaseActivity {

    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.recycler_store_list)
    RecyclerView recyclerStoreList;
    @BindView(R.id.smart_store_list)
    SmartRefreshLayout smartStoreList;


    /**
     * Created in initViews. It holds the placeholder rows and reports row clicks.
     */
    private StoreListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_selecte_store;
    }

    @Override
    public void init() {
        setTitle("选择门店");
        setStatusBarColor(R.color.transparent);

    }

    @Override
    public void initViews() {
        // Fifteen empty beans give a list of 15 rows with default content, whatever is typed into
        // the search field.
        List<ChooseStoreBean> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            ChooseStoreBean storeListBean = new ChooseStoreBean();
            list.add(storeListBean);
        }
        adapter = new StoreListAdapter(GroupManageSelecteStoreActivity.this, list, 2);

        LinearLayoutManager manager = new LinearLayoutManager(GroupManageSelecteStoreActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The row decoration is added before the layout manager and adapter, using the F6F6F8
        // colour resource.
        recyclerStoreList.addItemDecoration(new MyDecoration(1, getResources().getColor(R.color.F6F6F8)));
        recyclerStoreList.setLayoutManager(manager);
        recyclerStoreList.setAdapter(adapter);
        adapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                // The clicked position is ignored and no extras are passed, so every row opens the
                // same screen in the same state.
                Intent intent = new Intent(GroupManageSelecteStoreActivity.this, StoreManegeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }
}
