/*
 * Runs the second step of password recovery. It takes the phone number from the launching Intent,
 * has the user type a new password twice, and posts the phone with the AES-encrypted password to
 * the server. init reads the extra and sets up the title and status bar. initViews attaches
 * watchers that swap each field's icon between its empty and filled image. next validates the
 * input and submits it. The screen closes only when messageHandle returns a non-empty result for
 * the response.
 */
package com.project.shuzihulian.lezhanggui.ui.change_psw;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForgetChangePswActivity extends BaseActivity {
    @BindView(R.id.img_psw)
    ImageView imgPsw;
    @BindView(R.id.edit_change_psw)
    EditText editChangePsw;
    @BindView(R.id.img_confirm_psw)
    ImageView imgConfirmPsw;
    @BindView(R.id.edit_change_psw_again)
    EditText editChangePswAgain;
    /**
     * Phone number read from the Intent extra "phone" in init and sent unchanged by next; it stays
     * null if the launcher supplied no such extra.
     */
    private String phone;

    @Override
    public void init() {
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        // Done before any showToast call in next, which relies on ToastUtils having been given
        // this context.
        ToastUtils.init(this);
        setTitle("修改密码");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void initViews() {
        setListener();
    }

    /**
     * Each watcher reacts only after the text changes, picking the icon from the current length: 0
     * gives the "1" image, and 1 or more characters give the "2" image.
     */
    private void setListener() {
        editChangePsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length > 0) {
                    imgPsw.setImageResource(R.mipmap.login_user2);
                } else {
                    imgPsw.setImageResource(R.mipmap.login_user1);
                }
            }
        });
        editChangePswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length > 0) {
                    imgConfirmPsw.setImageResource(R.mipmap.login_psw2);
                } else {
                    imgConfirmPsw.setImageResource(R.mipmap.login_psw1);
                }
            }
        });
    }

    @OnClick(R.id.bt_change_next)
    public void next() {
        // Emptiness is checked first so that two empty fields, which would compare equal, never
        // reach the request.
        if(TextUtils.isEmpty(editChangePsw.getText().toString())||TextUtils.isEmpty(editChangePswAgain.getText().toString())){
            ToastUtils.showToast("密码不能为空");
            return;
        }
        // Exact string comparison, so "abc" and "abc " count as different and the request is not
        // sent.
        if(!editChangePsw.getText().toString().equals(editChangePswAgain.getText().toString())){
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("phone",phone);
        // The second field is encrypted, which is safe to swap for the first because the check
        // above guarantees they are equal.
        params.put("newPassword",AESUtils.encrypt(editChangePswAgain.getText().toString()));
        OkHttpUtils.getInstance().postAsynHttp(this, "https://api.example/savePassword", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is only logged; the user gets no toast and stays on the
                // screen.
                Log.e("修改密码失败",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                // The raw body is handed to messageHandle, and only a non-empty returned message
                // counts as success and closes the screen; an empty one leaves the user here to
                // retry.
                String message=OkHttpUtils.getInstance().messageHandle(ForgetChangePswActivity.this,json);
                if(!TextUtils.isEmpty(message)){
                    finish();
                }
                Log.e("修改密码成功",json);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initData() {

    }

}
