/*
 * Reads and writes string and boolean settings in the app's private "config" preferences file. The
 * file is reached through MyApplication.mContext, which must be set before any call. The constants
 * are the keys the app uses.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.shuzihulian.lezhanggui.MyApplication;

public class SPUtils {
    public static final String IS_FIRST_OPENAPP = "is_first_openapp";
    public static final String IS_VOICE_PLAY = "is_voice_play";
    public static final String IS_VISI_HOME_MESSSAGE = "is_visi_home_message";
    public static final String IS_BluetoothPrinter = "is_bluetooth_printer";
    public static final String TOKEN = "token";
    public static final String LOGIN_INFO = "login_info";
    public static final String SOTRE_ID = "store_id";
    public static final String phone = "phone";

    private static SharedPreferences sp() {
        return MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A key that was never saved reads as the empty string, not null.
        return sp().getString(key, "");
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next get
        // straight away.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
