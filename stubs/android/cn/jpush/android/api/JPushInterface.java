// Stand-in for the JPush Android client's JPushInterface (cn.jpush.android.api): no push service
// behind it. A pushed custom message arrives as the broadcast ACTION_MESSAGE_RECEIVED carrying the
// message text in EXTRA_MESSAGE; runs and tests send that broadcast themselves.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            // Succeeds (0) at once here; JPush answers asynchronously.
            callback.gotResult(0, alias, null);
        }
    }
}
