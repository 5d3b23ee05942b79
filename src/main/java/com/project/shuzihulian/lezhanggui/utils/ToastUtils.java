/*
 * Shows short toasts through a context stored by init. init keeps only the application context, so
 * no activity is held, and it must run before showToast.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
