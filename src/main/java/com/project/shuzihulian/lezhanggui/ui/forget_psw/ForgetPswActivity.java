/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a
 * verification code, and submits the code to be checked. getYzm starts a 60-second countdown that
 * locks the code button and then posts the phone number. forgetNext validates the phone and a
 * six-character code and posts both. On a non-empty messageHandle result it opens
 * ForgetChangePswActivity with the phone and closes this screen. Toasts from network callbacks go
 * through a main-looper Handler, and onDestroy cancels the shared countdown.
 */
package com.project.shuzihulian.lezhanggui.ui.forget_psw;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.change_psw.ForgetChangePswActivity;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.edit_forget_phone)
    EditText editForgetPhone;

    @BindView(R.id.edit_forget_yzm)
    EditText editForgetYzm;

    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;

    @BindView(R.id.bt_forget_next)
    Button btForgetNext;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_psw)
    ImageView imgPsw;

    /**
     * Bound to the main looper, so runnables posted from the network callbacks run on the UI
     * thread whichever thread the callback arrives on.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
    };
    /**
     * Counts down 60,000 ms in 1,000 ms steps. It is one instance shared by getYzm, which starts
     * it, and onDestroy, which cancels it.
     */
    final CountTimer myCountDownTimer = new CountTimer(60 * 1000, 1000);

    @Override
    public void init() {
        setTitle("忘记密码");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initViews() {
        // Initialised here before any click handler can call showToast.
        ToastUtils.init(this);
       setListener();
    }

    private void setListener() {
        editForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length 0 shows the "1" icon, and any typed character shows the "2" icon; the
                // code field follows the same rule with the psw icons.
                int length = editable.length();
                if(length>0){
                    imgPhone.setImageResource(R.mipmap.login_user2);
                }else{
                    imgPhone.setImageResource(R.mipmap.login_user1);
                }
            }
        });
        editForgetYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if(length>0){
                    imgPsw.setImageResource(R.mipmap.login_psw2);
                }else{
                    imgPsw.setImageResource(R.mipmap.login_psw1);
                }
            }
        });
    }

    @OnClick(R.id.tv_get_yzm)
    public void getYzm() {
        if(TextUtils.isEmpty(editForgetPhone.getText().toString())){
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        // Started before the request is sent, so the button stays locked for the full minute even
        // if sending fails.
        myCountDownTimer.start(); // 启动定时器
        Map<String,String> params=new HashMap<>();
        params.put("phone",editForgetPhone.getText().toString());
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/forgetPassWord", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("获取验证码失败",String.valueOf(e.getMessage()));
                // Failure is both logged and shown to the user, unlike the change-password screen,
                // which only logs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("验证码发送失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                // A non-empty message is the success signal; when it is empty, no success toast is
                // shown and the countdown keeps running.
                String message=OkHttpUtils.getInstance().messageHandle(ForgetPswActivity.this,json);
                if(!TextUtils.isEmpty(message)){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("验证码发送成功，请稍候");
                        }
                    });
                }
                Log.e("获取验证码成功",json);
            }
        });
    }

    @OnClick(R.id.bt_forget_next)
    public void forgetNext() {
        if(TextUtils.isEmpty(editForgetPhone.getText().toString())){
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        if(TextUtils.isEmpty(editForgetYzm.getText().toString())){
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // The length must be exactly 6, so "12345" or "1234567" is rejected locally without
        // contacting the server.
        if(editForgetYzm.getText().toString().length()!=6){
            ToastUtils.showToast("请输入正确的验证码");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("phone",editForgetPhone.getText().toString());
        params.put("code",editForgetYzm.getText().toString());
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/checkCode", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("验证码验证失败",String.valueOf(e.getMessage()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("验证码验证失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                String message=OkHttpUtils.getInstance().messageHandle(ForgetPswActivity.this,json);
                // On success the phone is read from the field again at response time and passed on
                // as the "phone" extra. finish then removes this screen, so Back from the next
                // step does not return here.
                if(!TextUtils.isEmpty(message)){
                    Intent intent=new Intent(ForgetPswActivity.this,ForgetChangePswActivity.class);
                    intent.putExtra("phone",editForgetPhone.getText().toString());
                    startActivity(intent);
                    finish();
                }
                Log.e("验证码验证成功",json);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls once the activity is gone.
        myCountDownTimer.cancel(); // 关闭定时器
    }

    /**
     * Drives the code button's locked and unlocked states; both callbacks skip their work when
     * tvGetYzm is null, as it is after unbinding.
     */
    class CountTimer extends CountDownTimer {

        public CountTimer(final long millisInFuture,
                          final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Whole seconds are left are shown by integer division: 45,300 ms remaining displays 45
         * before the line break. Clicking is disabled on every tick, not just the first.
         */
        @Override
        public void onTick(final long millisUntilFinished) {
            if (tvGetYzm != null) {
                tvGetYzm.setClickable(false);
                tvGetYzm.setBackgroundResource(R.drawable.get_code_shape2);
                tvGetYzm.setText(millisUntilFinished / 1000 + "秒后\n重新获取");
            }
        }

        /**
         * Restores the original label, clickability and background so a new code can be requested.
         */
        @Override
        public void onFinish() {
            if (tvGetYzm != null) {
                tvGetYzm.setText("获取验证码");
                tvGetYzm.setClickable(true);
                tvGetYzm.setBackgroundResource(R.drawable.get_code_shape);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initData() {

    }

}
