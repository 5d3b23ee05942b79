/*
 * Builds the personal-center screen, whose contents depend on the role code in the saved login
 * record. initViews parses that record and sets the avatar, the role suffix after the name, the
 * visibility of the two count labels, and the menu list shown in a four-column grid. The grid's
 * click listener maps each tapped position to a screen, separately for each role code.
 * getUserCenterMessage runs when the screen opens and on each swipe-to-refresh, and fills the two
 * counts from the server. loginBean is set in initViews and read by both the listener and the
 * request, so initViews has to run before either of them.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseFragment;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.MyRecyclerAdapter;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.MyMessageBean;
import com.project.shuzihulian.lezhanggui.bean.UserCenterBean;
import com.project.shuzihulian.lezhanggui.recyclerview.MyDecoration;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.home.my.ContractStateActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.MessageActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.QuestionFeedbackActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.StoreListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.UseBookActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.UserInformationActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.VoiceSettingActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.group_manage.GroupManageListActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.jiesuan.JieSuanRecordActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.printer.PrinterActivity;
import com.project.shuzihulian.lezhanggui.ui.home.my.staff_manage.StaffManageListActivity;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.LogUtil;
import com.project.shuzihulian.lezhanggui.utils.MessageUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//个人中心
public class MyFragment extends BaseFragment {
    /**
     * MyFragment_ViewBinding fills these fields and sets them to null in unbind, so they can be
     * used only while the view is bound.
     */
    @BindView(R.id.my_recycler)
    RecyclerView myRecycler;
    @BindView(R.id.img_my_pic)
    ImageView imgMyPic;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message_left)
    TextView tvMessageLeft;
    @BindView(R.id.tv_message_right)
    TextView tvMessageRight;
    @BindView(R.id.refresh_center)
    SwipeRefreshLayout refreshLayout;

    /**
     * Parsed once in initViews, then read for the role code, store and seller ids, and phone by
     * the click listener and by every request.
     */
    private LoginBean loginBean;
    /**
     * Tied to the main looper; the OkHttp callbacks below run on a worker thread, so every view
     * update is posted through this handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews() {
        // Parses the login JSON stored under SPUtils.LOGIN_INFO; everything else on this screen
        // depends on loginBean.data.
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        tvStoreName.setText(loginBean.data.fullName);
        String text = loginBean.data.name;
        List<MyMessageBean> list = null;
        // The role code decides four things here: the menu list, the avatar, the suffix added to
        // the name, and the visibility of the count labels. Codes 104 and 105 do not change the
        // labels' visibility, so those labels keep whatever the layout sets. Any code outside 101
        // to 105 leaves list null and the name without a suffix.
        switch (loginBean.data.code) {
            case 101://收银员
                list = MessageUtils.getMyCashierMessageList();
                imgMyPic.setImageResource(R.mipmap.wo_dy);
                text += " (收银员)";
                // Cashiers and group leaders see neither count; the request still fills the text,
                // but it stays hidden.
                tvMessageLeft.setVisibility(View.GONE);
                tvMessageRight.setVisibility(View.GONE);
                break;
            case 102://组长
                list = MessageUtils.getMyGroupMessageList();
                imgMyPic.setImageResource(R.mipmap.wo_zz);
                text += " (组长)";
                tvMessageLeft.setVisibility(View.GONE);
                tvMessageRight.setVisibility(View.GONE);
                break;
            case 103://店长
                imgMyPic.setImageResource(R.mipmap.wo_dz);
                list = MessageUtils.getStoreMessageList();
                text += " (店长)";
                // A store manager sees only the left label (store count); the right label stays
                // hidden.
                tvMessageLeft.setVisibility(View.VISIBLE);
                tvMessageRight.setVisibility(View.GONE);
                break;
            case 104://会计
                imgMyPic.setImageResource(R.mipmap.wo_kj);
                list = MessageUtils.getMyMessageList();
                text += " (财务)";
                break;
            case 105://商户
                imgMyPic.setImageResource(R.mipmap.wo_sh);
                list = MessageUtils.getMyMessageList();
                text += " (商户)";
                break;
        }
        tvName.setText(text);
        // The adapter shows list in the order MessageUtils returns it, and onClickItemListener
        // relies on that order when it maps positions to screens.
        MyRecyclerAdapter adapter = new MyRecyclerAdapter(getContext(), list);
        // Four items per row, so a list of 8 entries takes two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        myRecycler.setLayoutManager(layoutManager);
        myRecycler.setAdapter(adapter);
        // Item spacing of 8dp is converted to pixels for the current screen density and drawn in
        // white.
        myRecycler.addItemDecoration(new MyDecoration(AppUtils.dip2px(getActivity(), 8), getResources().getColor(R.color.white)));
        adapter.setOnClickItemListener(onClickItemListener);
        // A pull reruns the same request; both callbacks turn the spinner off again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserCenterMessage();
            }
        });
        // First load when the view is built; it also shows the loading popup.
        getUserCenterMessage();
    }

    /**
     * Turns a tapped grid position into a screen based on loginBean.data.code, so each role's
     * branch has to follow the order of the list that role received in initViews. For example,
     * code 101 maps positions 0 to 3 to voice setting, printer, user guide, and feedback. Code 102
     * inserts staff management at position 0 and shifts the others one place. Codes 103 to 105 use
     * eight positions. A role with no case at the tapped position does nothing.
     */
    OnClickItemListener onClickItemListener = new OnClickItemListener() {
        @Override
        public void onClick(View v, int position) {
            Intent intent;
            switch (position) {
                // Position 0 differs most by role: voice settings for 101, staff list for 102,
                // group list for 103, and store list for both 104 and 105.
                case 0:
                    switch (loginBean.data.code) {
                        case 101://收银员
                            intent = new Intent(getActivity(), VoiceSettingActivity.class);
                            startActivity(intent);
                            break;
                        case 102://组长
                            intent = new Intent(getActivity(), StaffManageListActivity.class);
                            startActivity(intent);
                            break;
                        case 103://店长
                            intent = new Intent(getActivity(), GroupManageListActivity.class);
                            startActivity(intent);
                            break;
                        case 104://会计
                            intent = new Intent(getActivity(), StoreListActivity.class);
                            startActivity(intent);
                            break;
                        case 105://商户
                            intent = new Intent(getActivity(), StoreListActivity.class);
                            startActivity(intent);
                            break;
                    }
                break;
            // From here on, codes 103, 104, and 105 open the same screen at each position; only
            // position 0 told them apart.
            case 1:
                switch (loginBean.data.code) {
                    case 101://收银员
                        intent = new Intent(getActivity(), PrinterActivity.class);
                        startActivity(intent);
                        break;
                    case 102://组长
                        intent = new Intent(getActivity(), VoiceSettingActivity.class);
                        startActivity(intent);
                        break;
                    case 103://店长
                        intent = new Intent(getActivity(), StaffManageListActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), StaffManageListActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), StaffManageListActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case 2:
                switch (loginBean.data.code) {
                    case 101://收银员
                        intent = new Intent(getActivity(), UseBookActivity.class);
                        startActivity(intent);
                        break;
                    case 102://组长
                        intent = new Intent(getActivity(), PrinterActivity.class);
                        startActivity(intent);
                        break;
                    case 103://店长
                        intent = new Intent(getActivity(), JieSuanRecordActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), JieSuanRecordActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), JieSuanRecordActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case 3:
                switch (loginBean.data.code) {
                    case 101://收银员
                        intent = new Intent(getActivity(), QuestionFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    case 102://组长
                        intent = new Intent(getActivity(), UseBookActivity.class);
                        startActivity(intent);
                        break;
                    case 103://店长
                        intent = new Intent(getActivity(), VoiceSettingActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), VoiceSettingActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), VoiceSettingActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            // Position 4 has no branch for code 101, whose menu covers positions 0 to 3, so a tap
            // there does nothing for that role.
            case 4:
                switch (loginBean.data.code) {
                    case 102://组长
                        intent = new Intent(getActivity(), QuestionFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    case 103://店长
                        intent = new Intent(getActivity(), PrinterActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), PrinterActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), PrinterActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            // Positions 5 to 7 apply only to codes 103 to 105; codes 101 and 102 fall through with
            // no action.
            case 5:
                switch (loginBean.data.code) {
                    case 103://店长
                        intent = new Intent(getActivity(), UseBookActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), UseBookActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), UseBookActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case 6:
                switch (loginBean.data.code) {
                    case 103://店长
                        intent = new Intent(getActivity(), ContractStateActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), ContractStateActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), ContractStateActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case 7:
                switch (loginBean.data.code) {
                    case 103://店长
                        intent = new Intent(getActivity(), QuestionFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    case 104://会计
                        intent = new Intent(getActivity(), QuestionFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    case 105://商户
                        intent = new Intent(getActivity(), QuestionFeedbackActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            // Position 8 checks no role: it starts BluetoothConnectService with the extras
            // "printer" and "speek" and opens no screen.
            case 8:

                    Intent intent1 = new Intent(getActivity(), BluetoothConnectService.class);
                    intent1.putExtra("printer", "11111111");
                    intent1.putExtra("speek", "12313");
                    getActivity().startService(intent1);


                break;
            }
        }
    };

    /**
     * Butter Knife wires this through MyFragment_ViewBinding using a debounced click listener.
     */
    @OnClick(R.id.rela_information)
    public void toUserInformation() {
        startActivity(new Intent(getActivity(), UserInformationActivity.class));
    }

    @OnClick(R.id.img_message)
    public void toMessage() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    //拉取个人中心信息
    private void getUserCenterMessage() {
        // The popup is anchored to this fragment's root view; both callbacks close it.
        PopuLoadingUtils.getInstance(getActivity()).showPopuLoading("个人信息获取中...", getView());
        Map<String, String> map = new HashMap<>();
        // The role decides which id is sent: storeId for 103, sellerId for 104 and 105, and
        // neither for 101 and 102. Phone and code are sent for every role.
        if (loginBean.data.code == 103) {
            map.put("storeId", loginBean.data.storeId);
        }
        if (loginBean.data.code == 104 || loginBean.data.code == 105) {
            map.put("sellerId", loginBean.data.sellerId);
        }
        map.put("phone", loginBean.data.phone);
        // The int code becomes a string for the form map; for example, 103 becomes "103".
        map.put("code", loginBean.data.code + "");
        // Asynchronous POST; both callbacks run off the main thread, which is why each one posts
        // its UI work to handler.
        OkHttpUtils.getInstance().postAsynHttp(getActivity(), "https://api.example/personIndexPage", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Closes the popup, stops the spinner, and shows a toast, all on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        // Without this call the pull-to-refresh spinner would keep turning after a
                        // failed request.
                        refreshLayout.setRefreshing(false);
                        ToastUtils.showToast("获取个人信息失败,请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here on the worker thread; the same text is then passed
                // to messageHandle and to the JSON parse.
                final String responseText = response.body().string();
                // Its result only gates the update below: a null or empty return leaves the counts
                // as they were.
                final String info = OkHttpUtils.getInstance().messageHandle(getActivity(), responseText);
                // Logs the raw response under the tag 个人中心.
                LogUtil.e("个人中心", responseText);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        // The spinner and popup stop whether or not the counts are updated.
                        refreshLayout.setRefreshing(false);
                        if (!TextUtils.isEmpty(info)) {
                            UserCenterBean userCenterBean = GsonUtils.getInstance().fromJson(responseText, UserCenterBean.class);
                            // For example, an organizationCount of 3 shows "门店总数3" and a
                            // personCount of 12 shows "员工总数12".
                            tvMessageLeft.setText("门店总数" + userCenterBean.data.organizationCount);
                            tvMessageRight.setText("员工总数" + userCenterBean.data.personCount);
                        }
                    }
                });
            }
        });
    }

}
