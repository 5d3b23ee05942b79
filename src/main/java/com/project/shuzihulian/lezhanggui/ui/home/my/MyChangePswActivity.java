/*
 * Lets a signed-in user change their password. initViews reads the stored login record and
 * attaches text watchers that switch each field's icon between an empty and a filled image. The
 * confirm button checks that all three fields are filled and that the new password matches the
 * repeat. It then shows a loading popup and posts the phone number and both passwords, each passed
 * through AESUtils.encrypt, to the update endpoint. The network callbacks run off the main thread,
 * so each one posts back through the main-looper handler to dismiss the popup and show a toast; on
 * success the screen closes.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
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

/*
修改密码
* */
public class MyChangePswActivity extends BaseActivity {
    
    @BindView(R.id.edit_old_psw)
    EditText editOldPsw;
    @BindView(R.id.edit_change_psw)
    EditText editChangePsw;
    @BindView(R.id.edit_change_psw_again)
    EditText editChangePswAgain;
    @BindView(R.id.img_old_psw)
    ImageView imgOldPsw;
    @BindView(R.id.img_new_psw)
    ImageView imgNewPsw;
    @BindView(R.id.img_confirm_psw)
    ImageView imgConfirmPsw;
    
    /**
     * Bound to the main looper so the network callbacks can post UI work onto the main thread.
     */
    Handler handler=new Handler(Looper.getMainLooper());
    
    /**
     * Parsed once in initViews from the saved login JSON; changePsw reads the phone number from
     * it, so initViews must run before any confirm click.
     */
    private LoginBean loginInfo;
    
    @Override
    public void initViews() {
        loginInfo=GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO),LoginBean.class);
        setStatusBarColor(R.color.transparent);
        setTitle("修改密码");
        
        // Each watcher only changes its own field's icon; nothing here enables or disables the
        // confirm button.
        setListener();//布局编辑输入框状态监听
        
        ToastUtils.init(this);//吐丝初始化
        
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_change_psw;
    }

    @Override
    public void init() {

    }
    //确认修改密码
    @OnClick(R.id.bt_change_psw_confirm)
    public void confirmChangePsw() {
        // The raw text is used untrimmed, so a password made only of spaces passes the emptiness
        // check below.
        String oldPsw=editOldPsw.getText().toString();
        String newPsw=editChangePsw.getText().toString();
        String confirmPsw=editChangePswAgain.getText().toString();
        // Example: old "a", new "b", repeat "c" passes this check but fails the equality test and
        // shows the mismatch toast; any empty field shows the enter-password toast instead.
        if(!TextUtils.isEmpty(oldPsw)&&!TextUtils.isEmpty(newPsw)&&!TextUtils.isEmpty(confirmPsw)){
            if(newPsw.equals(confirmPsw)){
                // confirmPsw equals newPsw at this point, so sending either gives the same
                // request.
                changePsw(oldPsw,confirmPsw);
            }else{
                ToastUtils.showToast("两次输入的密码不一致");
            }
        }else{
            ToastUtils.showToast("请输入密码");
        }
    }
    
    //修改密码
    private void changePsw(String oldPsw,String newPsw){
        // The popup stays up until one of the two callbacks dismisses it.
        PopuLoadingUtils.getInstance(this).showPopuLoading("修改中，请稍候...",getView());
        Map<String,String> map=new HashMap<>();
        map.put("phone",loginInfo.data.phone);
        // Both the old and the new password are sent through AESUtils.encrypt, while the phone
        // number goes as plain text.
        map.put("password",AESUtils.encrypt(oldPsw));
        map.put("newPassword", AESUtils.encrypt(newPsw));
        OkHttpUtils.getInstance().postAsynHttp(this, "https://server.example/updatePassword", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(MyChangePswActivity.this).dismissPopu();
                        ToastUtils.showToast("密码修改失败，请稍候再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can block, so it runs here on the callback
                // thread, before anything is posted to the main thread.
                String json=response.body().string();
                // messageHandle gets the raw JSON; a non-empty result counts as success below, and
                // an empty or null one only dismisses the popup.
                final String info= OkHttpUtils.getInstance().messageHandle(MyChangePswActivity.this,json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(MyChangePswActivity.this).dismissPopu();
                        if(!TextUtils.isEmpty(info)){
                            ToastUtils.showToast("密码修改成功");
                            // Leaving through onBackPressed returns to the previous screen right
                            // after the success toast.
                            MyChangePswActivity.this.onBackPressed();
                        }
                    }
                });
            }
        });
    }
    
    
    //编辑框状态监听
    private void setListener(){
        // All three watchers follow one pattern: afterTextChanged picks the second icon when the
        // field has text and the first when it is empty, and the other two callbacks are left
        // empty.
        editOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    imgOldPsw.setImageResource(R.mipmap.login_user2);
                }else{
                    imgOldPsw.setImageResource(R.mipmap.login_user1);
                }
            }
        });

        // The new-password and repeat fields share the same pair of password icons.
        editChangePsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    imgNewPsw.setImageResource(R.mipmap.login_psw2);
                }else{
                    imgNewPsw.setImageResource(R.mipmap.login_psw1);
                }
            }
        });

        editChangePswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    imgConfirmPsw.setImageResource(R.mipmap.login_psw2);
                }else{
                    imgConfirmPsw.setImageResource(R.mipmap.login_psw1);
                }
            }
        });
    }
}
