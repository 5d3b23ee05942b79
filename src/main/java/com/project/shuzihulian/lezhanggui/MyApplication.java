/*
 * Stores the application instance in a static context field at start-up and initialises ToastUtils
 * with it, so code without its own Context can reach one.
 */
package com.project.shuzihulian.lezhanggui;

import android.app.Application;
import android.content.Context;

import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ToastUtils.init(this);
    }
}
