/*
 * Lists members in a vertical RecyclerView and opens MemberInfoActivity when any row is tapped.
 * initViews builds twenty row strings, the adapter, the layout manager and a divider decoration.
 * It then gives the adapter the shared itemClickListener field.
 */
package com.project.shuzihulian.lezhanggui.ui.home.meber;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.MemberListAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity {

    @BindView(R.id.edit_input_condition)
    EditText editInputCondition;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.recycler_member_list)
    RecyclerView recyclerMemberList;

    /**
     * Silences lint's check on passing R.color ids where a color int may be expected, since both
     * setters below receive resource ids.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        setTitle("会员列表");
        setStatusBarColor(R.color.title_color);
        setTitleBgColor(R.color.title_color);

        // The loop index becomes the text, so the adapter gets twenty rows, "0" through "19".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(i + "");
        }
        MemberListAdapter adapter = new MemberListAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // getColor resolves the resource to an int color, which is the form this MyDecoration
        // constructor takes.
        recyclerMemberList.addItemDecoration(new MyDecoration(1, getResources().getColor(R.color.F6F6F8)));
        recyclerMemberList.setLayoutManager(layoutManager);
        recyclerMemberList.setAdapter(adapter);
        // itemClickListener is declared further down but is already set here, because field
        // initializers run during construction, before initViews.
        adapter.setOnClickItemListener(itemClickListener);
    }

    /**
     * Both view and position are ignored: every row opens the same member screen with no extras.
     */
    OnClickItemListener itemClickListener = new OnClickItemListener() {
        @Override
        public void onClick(View view, int position) {
            startActivity(new Intent(MemberListActivity.this, MemberInfoActivity.class));
        }
    };

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memberlist;
    }

    @Override
    public void initData() {

    }
}
