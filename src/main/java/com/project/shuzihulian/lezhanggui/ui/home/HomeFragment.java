/*
 * Displays the home dashboard: today's income and order count fetched from the backend, a toggle
 * that masks both figures, and shortcuts to the bill, scanner and calculator screens. initViews
 * reads the saved login info and applies the saved masking choice. It then hooks pull-to-refresh
 * to getOrderMessage and loads once. getOrderMessage sends the store and login ids. OkHttp calls
 * back on a background thread, so each callback posts to handler before touching views. On the
 * main thread it stops the refresh spinner and loading popup, then either shows an error dialog or
 * fills the two text views.
 */
package com.project.shuzihulian.lezhanggui.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.project.shuzihulian.lezhanggui.BaseFragment;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.HomeBean;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.ui.CalculatorActivity;
import com.project.shuzihulian.lezhanggui.ui.home.bill.ReconciliationsActivtiy;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.NumberUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.img_hide_or_visi)
    ImageView imgHideOrVisi;//收款眼睛
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bt_make_QRcode)
    Button btMakeQRcode;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;//今日收款
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//交易笔数
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_member_recharge)
    TextView tvMemberRecharge;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.img_scavenging)
    ImageView imgScavenging;

    /**
     * Parsed from the JSON saved under LOGIN_INFO; getOrderMessage reads its data ids, so
     * initViews must set it before any request.
     */
    private LoginBean loginInfo;
    /**
     * True when the figures are shown in clear text; initViews replaces this default with the
     * stored value and each toggle writes it back.
     */
    private boolean isVisiHomeMessage = true;

    /**
     * Bound to the main looper so runnables posted from OkHttp's background thread run where views
     * may be changed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };

    @Override
    public void initViews() {
        loginInfo = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class);
        imgHideOrVisi.setImageResource(isVisiHomeMessage ? R.mipmap.yanjing : R.mipmap.yanjing2);

        // Defaults to true, so the figures are visible on first launch.
        isVisiHomeMessage = SPUtils.getBoolean(SPUtils.IS_VISI_HOME_MESSSAGE, true);
        if (isVisiHomeMessage) {
            // The visible-password variation shows plain text, while the password variation in the
            // else branch makes the TextView mask each character; switching input type is how the
            // figures are hidden.
            tvTodayIncome.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            tvOrderNumber.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            tvTodayIncome.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            tvOrderNumber.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Set again after reading the preference so the icon matches the stored state rather than
        // the default used above.
        imgHideOrVisi.setImageResource(isVisiHomeMessage ? R.mipmap.yanjing : R.mipmap.yanjing2);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same request; its callbacks turn the spinner off.
                getOrderMessage();
            }
        });

        // Initial load once the views are set up.
        getOrderMessage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick(R.id.img_hide_or_visi)
    public void priceHideOrVisi() {
        // Flips between masked and visible; the icon and stored preference are then updated from
        // the new value.
        if (this.isVisiHomeMessage) {
            tvTodayIncome.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            tvOrderNumber.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            this.isVisiHomeMessage = false;
        } else {
            this.isVisiHomeMessage = true;
            tvTodayIncome.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            tvOrderNumber.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
        imgHideOrVisi.setImageResource(isVisiHomeMessage ? R.mipmap.yanjing : R.mipmap.yanjing2);
        // Persisted so initViews restores the same choice next time.
        SPUtils.saveBoolean(SPUtils.IS_VISI_HOME_MESSSAGE, isVisiHomeMessage);
    }

    @OnClick(R.id.tv_bill)
    public void bill() {
        startActivity(new Intent(getActivity(), ReconciliationsActivtiy.class));
    }

    @OnClick(R.id.tv_member_recharge)
    public void memberRecharge() {
        // memberRecharge and refund open the same scanner screen and differ only in the CODE_TYPE
        // value.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("CODE_TYPE", "扫码充值");
        startActivity(intent);
    }

    @OnClick(R.id.tv_refund)
    public void refund() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("CODE_TYPE", "退款");
        startActivity(intent);
    }

    @OnClick(R.id.bt_make_QRcode)
    public void makeQRcode() {
        // makeQRcode and scavenging both open the calculator and differ only in the CODE_TYPE
        // value.
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        intent.putExtra("CODE_TYPE", "扫码收款");
        startActivity(intent);
    }

    @OnClick(R.id.img_scavenging)
    public void scavenging() {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        intent.putExtra("CODE_TYPE", "会员收款");
        startActivity(intent);
    }

    /**
     * 首页数据
     */
    private void getOrderMessage() {
        // The map holds only strings, so code is converted with + "" before being put.
        Map<String, String> map = new HashMap<>();
        // The seller id comes from the separately stored store id, not from loginInfo.
        map.put("sellerId", SPUtils.getString(SPUtils.SOTRE_ID));
        map.put("personId", loginInfo.data.personInfoId);
        map.put("storeId", loginInfo.data.storeId);
        map.put("groupId", loginInfo.data.groupId);
        map.put("code", loginInfo.data.code + "");

        // The callback runs off the main thread, which is why both branches post to handler before
        // touching views.
        OkHttpUtils.getInstance().postAsynHttp(getActivity(), "https://backend.example/indexPage", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        // On failure a non-cancelable dialog with a single confirm button reports
                        // that the home data could not be loaded.
                        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.title("提示");
                        builder.titleColor(getResources().getColor(R.color.balck));
                        builder.content("首页数据获取失败，请稍候再试");
                        builder.contentColor(Color.parseColor("#000000"));
                        builder.positiveText("确定");
                        builder.titleGravity(GravityEnum.CENTER);
                        builder.buttonsGravity(GravityEnum.CENTER);
                        builder.contentGravity(GravityEnum.CENTER);
                        builder.cancelable(false);
                        final MaterialDialog mbuilder = builder.build();
                        mbuilder.show();
                        builder.onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    mbuilder.dismiss();
                                }
                            }
                        });
                        // Both branches stop the swipe spinner and dismiss the loading popup, so
                        // neither stays on whether the call succeeds or fails.
                        refreshLayout.setRefreshing(false);
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before posting, so the read stays on the background
                // thread; the result is final so the posted runnable can use it.
                final String info = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed meanwhile; its views are then gone.
                        if (getView() == null) return;
                        refreshLayout.setRefreshing(false);
                        PopuLoadingUtils.getInstance(getActivity()).dismissPopu();
                        // When messageHandle returns null or an empty string nothing is updated,
                        // and the figures keep their previous text.
                        String handleMessage = OkHttpUtils.getInstance().messageHandle(getActivity(), info);
                        if (!TextUtils.isEmpty(handleMessage)) {
                            HomeBean homeBean = GsonUtils.getInstance().fromJson(handleMessage, HomeBean.class);
                            // todayIncome is turned into a string and formatted by
                            // NumberUtils.changeNumber before display; totalOrder is shown
                            // unformatted.
                            tvTodayIncome.setText(NumberUtils.changeNumber(homeBean.data.todayIncome + ""));//今日收款
                            tvOrderNumber.setText(homeBean.data.totalOrder + "");//交易笔数
                        }
                    }
                });
                // Logs the raw response body whatever messageHandle decides.
                Log.e("首页数据获取成功", info);
            }
        });
    }

}
