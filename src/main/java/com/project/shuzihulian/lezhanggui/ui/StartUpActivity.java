/*
 * Splash screen that picks the next screen after one second on a background thread. A saved login
 * token leads to HomeActivity. Without one, the app goes to the guide page on first launch,
 * otherwise to login. LoginActivity clears the first-launch flag read here.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.utils.SPUtils;

public class StartUpActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_up;
    }

    @Override
    public void initViews() {

        setStatusBarColor(R.color.white);

        // Read on the main thread before the thread starts; default true means a missing key
        // counts as a first launch.
        Boolean firstOpenApp = SPUtils.getBoolean(SPUtils.IS_FIRST_OPENAPP, true);
        //开启一个子线程，进入应用界面
        new Thread(){

            @Override
            public void run() {
                super.run();
                // Every branch sleeps 1000 ms first, so the splash stays up for at least that
                // long.
                try {
                    if (!TextUtils.isEmpty(SPUtils.getString(SPUtils.TOKEN))){
                        sleep(1000);
                        Intent intent = new Intent(StartUpActivity.this,HomeActivity.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack.
                        finish();
                    }else {
                        sleep(1000);
                        if (firstOpenApp){
                            startActivity(new Intent(StartUpActivity.this,GuidePageActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(StartUpActivity.this,LoginActivity.class));
                            finish();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }
}
