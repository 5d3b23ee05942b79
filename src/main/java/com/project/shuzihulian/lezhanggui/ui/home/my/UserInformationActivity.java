/*
 * Shows the signed-in user's profile and handles logout. initViews parses the stored login JSON
 * into loginBean. On the first focus change, getUserInfo sends that bean's phone and code and
 * fills five text views from the reply. The logout button opens a confirmation dialog; confirming
 * runs outLogin, which posts the phone to the logout endpoint. On a non-empty handled reply,
 * outLogin clears the stored login and token, resets the push alias, stops the Bluetooth service,
 * finishes tracked activities and opens the login screen. The network callbacks post all UI work
 * to the main-looper handler.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.bean.UserInfoBean;
import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.LoginActivity;
import com.project.shuzihulian.lezhanggui.utils.ActivityManager;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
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
 * 用户信息界面
 *
 */
public class UserInformationActivity extends BaseActivity {
    /**
     * These views are bound by UserInformationActivity_ViewBinding, which also wires the two
     * button handlers below.
     */
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_user_group)
    TextView tvUserGroup;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    /**
     * Parsed once in initViews; getUserInfo and outLogin both dereference loginBean.data, so they
     * rely on initViews having run with stored login info present.
     */
    private LoginBean loginBean;
    /**
     * One-shot guard so the profile request runs only on the first focus callback rather than on
     * every focus change.
     */
    private boolean isFirst = true;

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void initViews() {
        loginBean = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        setStatusBarColor(R.color.transparent);
        setTitle("个人信息");

    }


    /**
     * Triggered on the first focus change of either direction, so the popup is shown against a
     * window that is already attached.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isFirst) {
            isFirst = false;
            getUserInfo();
        }
    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfo() {
        // The popup shown here is dismissed in both callbacks of this request.
        PopuLoadingUtils.getInstance(UserInformationActivity.this).showPopuLoading("正在加载...", getView());
        Map<String, String> params = new HashMap<>();
        params.put("phone", loginBean.data.phone);
        // Appending "" converts code to a String for the parameter map whatever its declared type,
        // for example 5 becomes "5".
        params.put("code", loginBean.data.code + "");

        OkHttpUtils.getInstance().postAsynHttp(this, "https://app.example/getPersonInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e("获取用户信息失败", String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UserInformationActivity.this).dismissPopu();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback; parsing and view updates happen after
                // posting to the handler.
                final String backMessage = response.body().string();
                Log.e("获取用户信息成功", backMessage);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UserInformationActivity.this).dismissPopu();
                        // Unlike outLogin, the reply is run through messageHandle on the main
                        // thread, inside the posted Runnable.
                        String info = OkHttpUtils.getInstance().messageHandle(UserInformationActivity.this, backMessage);
                        // A null, empty or "无数据" result skips the update, so the views keep their
                        // layout text.
                        if (!TextUtils.isEmpty(info) && !info.equals("无数据")) {
                            // Gson maps the JSON onto UserInfoBean, and the fields below are read
                            // from its data object.
                            UserInfoBean userInfoBean = GsonUtils.getInstance().fromJson(info, UserInfoBean.class);
                            tvUserName.setText(userInfoBean.data.name);
                            tvUserPhone.setText(userInfoBean.data.phone);
                            // The role value is what the user-type row displays.
                            tvUserType.setText(userInfoBean.data.role);
                            tvStoreName.setText(userInfoBean.data.merchantName);
                            tvStoreAddress.setText(userInfoBean.data.storeAddress);
                        }

                    }
                });

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Opens the password screen on top; this activity stays on the back stack.
     */
    @OnClick(R.id.bt_change_psw)
    public void changePsw() {
        startActivity(new Intent(UserInformationActivity.this, MyChangePswActivity.class));
    }

    @OnClick(R.id.bt_go_out)
    public void goOutLogin() {
        // The dialog is built non-cancelable below, so back presses and outside taps cannot close
        // it; only its two buttons can.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UserInformationActivity.this);
        builder.title("提示");
        builder.titleColor(getResources().getColor(R.color.balck));
        builder.content("确定退出登录");
        builder.contentColor(Color.parseColor("#000000"));
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.titleGravity(GravityEnum.CENTER);
        builder.buttonsGravity(GravityEnum.START);
        builder.cancelable(false);
        final MaterialDialog materialDialog = builder.build();
        materialDialog.show();
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // POSITIVE dismisses the dialog and then calls outLogin; NEGATIVE only dismisses
                // it. Any other action does nothing.
                if (which == DialogAction.POSITIVE) {
                    materialDialog.dismiss();
                    outLogin();
                } else if (which == DialogAction.NEGATIVE) {
                    materialDialog.dismiss();
                }
            }
        });

    }

    /**
     * 退出登录接口
     */
    private void outLogin() {
        // The popup stays up until one of the two logout callbacks dismisses it.
        PopuLoadingUtils.getInstance(this).showPopuLoading("退出登录中....", getView());
        Map<String, String> paramse = new HashMap<>();
        // Only the phone number identifies the session being logged out.
        paramse.put("phone", loginBean.data.phone);
        OkHttpUtils.getInstance().postAsynHttp(this, "https://app.example/logout", paramse, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the stored login is left intact; the user sees a toast
                // and remains signed in.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UserInformationActivity.this).dismissPopu();
                        ToastUtils.showToast("退出登录失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backMsg = response.body().string();
                // Unlike getUserInfo, messageHandle runs on the callback here, before posting to
                // the handler.
                final String info = OkHttpUtils.getInstance().messageHandle(UserInformationActivity.this, backMsg);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UserInformationActivity.this).dismissPopu();
                        // Any non-empty handled result counts as a successful logout.
                        if (!TextUtils.isEmpty(info)) {
                            // Login info and token are cleared by saving empty strings.
                            SPUtils.saveString(SPUtils.LOGIN_INFO, "");
                            SPUtils.saveString(SPUtils.TOKEN, "");
                            // An empty alias with a null callback clears the push alias bound to
                            // this user.
                            JPushInterface.setAlias(UserInformationActivity.this, "", null);
                            Intent intent = new Intent(UserInformationActivity.this, BluetoothConnectService.class);
                            // Stops the Bluetooth service so it does not keep running after
                            // logout.
                            stopService(intent);
                            // Activities tracked by ActivityManager are finished first, so the
                            // back button from the login screen does not return to logged-in
                            // screens.
                            ActivityManager.getInstance().finshAllActivities();
                            startActivity(new Intent(UserInformationActivity.this, LoginActivity.class));
                        }
                    }
                });
            }
        });
    }
}
