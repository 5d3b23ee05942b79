/*
 * Logs a merchant in and saves the session for later launches. initData fills in the last phone
 * number that logged in successfully, and the two watchers swap each field's icon between its
 * empty and filled state. loginClick checks both fields, AES-encrypts a JSON of phone and
 * password, and posts it as a single form field. The network callbacks arrive off the main thread,
 * so all UI work goes through handler. A non-empty reply becomes message 2, which sets the push
 * alias, stores store id, login JSON and token, and opens HomeActivity. StartUpActivity later
 * reads that token to skip this screen.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.ui.forget_psw.ForgetPswActivity;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.project.shuzihulian.lezhanggui.utils.ActivityManager;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.GsonUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_app)
    ImageView imgApp;//应用logo
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.bt_login)
    Button btLogin;//登录
    @BindView(R.id.bt_register)
    Button btRegister;
    /**
     * Switched to its filled icon whenever the phone field holds text.
     */
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_psw)
    ImageView imgPsw;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        ToastUtils.init(this);
        // The inner check reads the flag again with default false. So the voice setting is saved
        // only when the key is still absent, that is, on a truly first launch.
        if (SPUtils.getBoolean(SPUtils.IS_FIRST_OPENAPP, true)) {
            if (!SPUtils.getBoolean(SPUtils.IS_FIRST_OPENAPP, false)) {
                SPUtils.saveBoolean(SPUtils.IS_VOICE_PLAY, true);
            }
        }
        // Cleared each time this screen starts; StartUpActivity reads the same flag to choose the
        // guide page over login.
        SPUtils.saveBoolean(SPUtils.IS_FIRST_OPENAPP, false);

        setStatusBarColor(R.color.transparent);
        setListener();
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {
        AppUtils.loadRadiusImage(this,R.mipmap.icon,imgApp,10);

        // Only a phone saved by an earlier successful login is filled in; the cursor goes to its
        // end and the icon to its filled variant.
        if (!TextUtils.isEmpty(SPUtils.getString(SPUtils.phone))){
            editPhone.setText(SPUtils.getString(SPUtils.phone));
            editPhone.setSelection(SPUtils.getString(SPUtils.phone).length());

            imgPhone.setImageResource(R.mipmap.login_user2);
        }
    }

    private void setListener(){
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length of zero brings back the empty-state icon, so clearing the field reverts
                // it.
                if (editable.length() > 0){
                    imgPhone.setImageResource(R.mipmap.login_user2);
                }else {
                    imgPhone.setImageResource(R.mipmap.login_user1);
                }
            }
        });
        editPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0){
                    imgPsw.setImageResource(R.mipmap.login_psw2);
                }else {
                    imgPsw.setImageResource(R.mipmap.login_psw1);
                }
            }
        });
    }

    /**
     *  登录
     */
    @OnClick(R.id.bt_login)
    public void loginClick(){
        // Only emptiness is checked; a value of spaces passes on to the server.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(editPsw.getText().toString())) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        // Both network callbacks dismiss this popup, so it closes on success, error and failure
        // alike.
        PopuLoadingUtils.getInstance(this).showPopuLoading("正在登录中...",imgApp);

        // The server gets one field, "login", whose value is the ciphertext of JSON holding
        // "password" and "phone".
        Map<String,Object> params = new HashMap<>();
        params.put("password",editPsw.getText().toString());
        params.put("phone",editPhone.getText().toString());
        String json = GsonUtils.getInstance().toJson(params);
        String encryptString = AESUtils.encrypt(json);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("login",encryptString);
        OkHttpUtils.getInstance().postAsynHttp(this, "https://app-server.example/login", requestParams, new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs this on a background thread, so the toast and dismiss are posted to
                // the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("登录失败，请稍候再试");
                        PopuLoadingUtils.getInstance(LoginActivity.this).dismissPopu();
                    }
                });
                // String.valueOf turns a null exception message into the text "null" for the log.
                Log.e("登录失败",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissal is posted before the body is read, so the popup closes even if reading
                // or parsing fails afterwards.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        PopuLoadingUtils.getInstance(LoginActivity.this).dismissPopu();

                    }
                });
                String responseText = response.body().string();

                // messageHandle turns the raw reply into data; an empty result stops here, leaving
                // the user on this screen.
                String data = OkHttpUtils.getInstance().messageHandle(LoginActivity.this,responseText);
                if(!TextUtils.isEmpty(data)) {
                    // Saved only after a usable reply, so initData fills in a number only after a
                    // login that succeeded.
                    SPUtils.saveString(SPUtils.phone, editPhone.getText().toString());//保存手机号

                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = data;
                    // what = 2 is the only code handleMessage acts on.
                    handler.sendMessage(message);
                }
                // 响应中含有token，不记录正文
                Log.e("登录返回", "length=" + responseText.length());
            }
        });

    }
    /**
     * Holds the latest parsed login reply; it is written only in handleMessage.
     */
    private LoginBean loginBean;
    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_psw)
    public void forgetPswClick(){
        startActivity(new Intent(this,ForgetPswActivity.class));
    }

    /**
     * 扫码测试
     */
    @OnClick(R.id.bt_register)
    public void saomaTest() {


    }

    /**
     * Bound to the main looper so handleMessage can touch views and start activities.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String data = (String) msg.obj;
                // The push alias is the phone number as typed in the field.
                String tel = editPhone.getText().toString();
                Log.e("别名=",tel);
                JPushInterface.setAlias(LoginActivity.this, tel, mAliasCallback);

                loginBean = GsonUtils.getInstance().fromJson(data, LoginBean.class);
                // sellerId is stored as text by concatenation, for example 12 becomes "12".
                SPUtils.saveString(SPUtils.SOTRE_ID, loginBean.data.sellerId+"");
                SPUtils.saveString(SPUtils.LOGIN_INFO, data);
                SPUtils.saveString(SPUtils.TOKEN, loginBean.data.token);

                Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
                startActivity(intent);
                // Finishing removes login from the back stack, so pressing back from home does not
                // return here.
                finish();

            }
        }
    };
    /**
     * On code 6002 this callback schedules setAlias again with itself, so each further timeout
     * leads to another retry a minute later.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> set) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    // Error 6002 is a timeout. The alias is set again after 60 000 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The activity has finished by the time this runs, so the retry uses
                            // the application context.
                            JPushInterface.setAlias(getApplicationContext(), alias, mAliasCallback);
                        }
                    }, 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    break;
            }
            Log.e("极光设置别名=" + alias, "结果=" + logs);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 with RESULT_OK only logs the "result" extra, with "?" appended.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Log.e("扫码结果", data.getExtras().getString("result")+"?");
        }
    }

    /**
     * Starting at 0 means the first back press always shows the toast.
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {
        // Presses at t and t+1500 ms exit; a second press at t+2500 ms shows the toast again and
        // restarts the window.
        if(System.currentTimeMillis() - firstTime > 2000){
            ToastUtils.showToast("再按一次退出程序");
            firstTime = System.currentTimeMillis();
        }else {
            // Ends every activity that ActivityManager tracks, not just this one.
            ActivityManager.getInstance().finshAllActivities();
        }
    }
}
