/*
 * Edits a group's name, leader and leader phone and posts them to the server, either as a new
 * group or as an update. init reads the group extra, then initViews loads the stored login JSON
 * and prefills the fields from that group, and keep builds the request from both. Network
 * callbacks post back to the main looper, where they close the loading popup, show a toast and
 * finish the screen on success.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my.group_manage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.GroupListBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Group form: adds a group, or edits the group passed as the "message" extra.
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

    /**
     * Null means add mode. It is set from the "message" extra in init and read by initViews and
     * keep to choose the prefill, the groupId and the endpoint.
     */
    private GroupListBean.DataBean.RowsBean groupBean;
    /**
     * Parsed in initViews from the login JSON kept in SPUtils. keep reads storeId, sellerId, phone
     * and code from its data, so it has to be filled before the save button is tapped.
     */
    private LoginBean loginInfo;
    /**
     * Bound to the main looper so the response runnables touch views and call finish() on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manage;
    }

    @Override
    public void init() {

        setTitle("小组管理");
        setStatusBarColor(R.color.transparent);
        groupBean = (GroupListBean.DataBean.RowsBean) getIntent().getSerializableExtra("message");
    }

    @Override
    public void initViews() {
        ToastUtils.init(this);
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        if (groupBean != null) {
            editStoreGroup.setText(groupBean.groupName);
            editStoreFzr.setText(groupBean.groupLeader);
            editStorePhone.setText(groupBean.groupLeaderPhone);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rela_selecte_store)
    public void SelecteStore(){

        Intent intent = new Intent(GroupManageActivity.this,GroupManageSelecteStoreActivity.class);

        startActivity(intent);
    }

    @OnClick(R.id.bt_keep)
    public void keep() {
        Map<String, String> params = new HashMap<>();
        // Only an edit sends groupId, matching the update endpoint chosen below.
        if (groupBean != null) {
            params.put("groupId", groupBean.groupId);
        }
        params.put("groupName", editStoreGroup.getText().toString());
        params.put("groupLeader", editStoreFzr.getText().toString());
        params.put("groupLeaderPhone", editStorePhone.getText().toString());
        params.put("storeId", loginInfo.data.storeId);
        params.put("sellerId", loginInfo.data.sellerId);
        params.put("phone", loginInfo.data.phone);
        // The + "" turns code into its string form, since every value in params is a String.
        params.put("code", loginInfo.data.code + "");
        PopuLoadingUtils.getInstance(this).showPopuLoading("保存中....", getView());
        // groupBean picks the endpoint: null posts to saveGroup, otherwise to updateGroup.
        String url = groupBean == null ? "https://shop-api.example/saveGroup" : "https://shop-api.example/updateGroup";
        OkHttpUtils.getInstance().postAsynHttp(GroupManageActivity.this, url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("保存小组失败", String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(GroupManageActivity.this).dismissPopu();
                        ToastUtils.showToast("保存小组失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before posting, and messageHandle's result decides
                // success: a non-empty string shows a toast and closes the form, while an empty
                // one only dismisses the popup and leaves the fields filled for another try.
                String msg = OkHttpUtils.getInstance().messageHandle(GroupManageActivity.this, response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(GroupManageActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast("保存小组成功");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
