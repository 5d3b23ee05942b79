/*
 * Sends form-encoded POST requests through OkHttp and screens the JSON replies. Requests are
 * enqueued asynchronously, so each caller's Callback runs on an OkHttp worker thread, and
 * messageHandle turns a reply body into usable text or an empty string while posting any toast or
 * logout steps to the main thread through the shared handler. A lazily created singleton owns one
 * 30-second client, which the plain and no-dialog posts share and which cancelAll clears. The pay
 * post builds its own 70-second client on each call, and every client routes through the
 * server.url interceptor.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.project.shuzihulian.lezhanggui.service.BluetoothConnectService;
import com.project.shuzihulian.lezhanggui.ui.LoginActivity;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {
    /**
     * Bound to the main looper, so toasts and activity changes from messageHandle run on the UI
     * thread even when it is called from an OkHttp callback thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

    };

    private OkHttpClient mOkHttpClient;

    /**
     * When the system property server.url is set, every request goes to that server: its scheme,
     * host and port replace the URL's, the path is kept.
     */
    private static final Interceptor SERVER_URL = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on each request, so setting or clearing it affects the next
            // call without rebuilding any client; a value that does not parse leaves the request
            // as it is.
            HttpUrl server = HttpUrl.parse(System.getProperty("server.url", ""));
            if (server != null) {
                request = request.newBuilder().url(request.url().newBuilder().scheme(server.scheme())
                        .host(server.host()).port(server.port()).build()).build();
            }
            return chain.proceed(request);
        }
    };
    private static OkHttpUtils okHttpUtils;

    /**
     * The first call creates the shared instance; the second null check under the class lock keeps
     * two racing threads from each building one.
     */
    public static OkHttpUtils getInstance() {
        if (okHttpUtils == null) {
            synchronized (OkHttpUtils.class) {
                if (okHttpUtils == null) {
                    okHttpUtils = new OkHttpUtils();
                }

            }
        }
        return okHttpUtils;
    }

    public OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).addInterceptor(SERVER_URL).build();

    }


    /**
     * With no network it shows a dialog and returns without enqueuing, so responseCallback is
     * never called in that case; otherwise the outcome arrives only through responseCallback on an
     * OkHttp worker thread.
     */
    public void postAsynHttp(Context context, String url, Map<String, String> map, Callback responseCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            MaterialDialogUtils.showNoNetworkConnected(context);
            return;
        }
        Log.e("请求链接", url);
        FormBody.Builder builder = new FormBody.Builder();

        for (String name : map.keySet()) {
            // Null and empty values are dropped: for {a=1, b=""} the body carries only a=1.
            if (!TextUtils.isEmpty(map.get(name))) {
                builder.add(name, map.get(name));
            }
        }
        Log.e("请求参数", GsonUtils.getInstance().toJson(builder));
        String token = SPUtils.getString(SPUtils.TOKEN);

        // The token header is sent only when a non-empty token is stored; apart from that header
        // both branches build the same request.
        if (token == null || TextUtils.isEmpty(token)) {
            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(responseCallback);
        } else {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("token", token)
                    .post(builder.build())
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(responseCallback);
        }

    }

    public void postAsynHttpPay(Context context, String url, Map<String, String> map, Callback responseCallback) {
        // A separate client with 70-second timeouts is built on every call. Its calls are not in
        // the shared client's dispatcher, so cancelAll does not reach them, and there is no
        // network check here.
        OkHttpClient mOkHttpClient2 = new OkHttpClient.Builder()
                .connectTimeout(70, TimeUnit.SECONDS)
                .readTimeout(70, TimeUnit.SECONDS).addInterceptor(SERVER_URL).build();
        Log.e("请求链接", url);
        FormBody.Builder builder = new FormBody.Builder();

        for (String name : map.keySet()) {
            if (!TextUtils.isEmpty(map.get(name))) {
                builder.add(name, map.get(name));
            }
        }
        Log.e("请求参数", GsonUtils.getInstance().toJson(builder));
        String token = SPUtils.getString(SPUtils.TOKEN);

        if (token == null || TextUtils.isEmpty(token)) {
            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .build();
            Call call = mOkHttpClient2.newCall(request);
            call.enqueue(responseCallback);
        } else {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("token", token)
                    .post(builder.build())
                    .build();
            Call call = mOkHttpClient2.newCall(request);
            call.enqueue(responseCallback);
        }

    }

    public void postAsynHttpNoDialog(Context context, String url, Map<String, String> map, Callback responseCallback) {
        LogUtil.e("请求链接", url);
        FormBody.Builder builder = new FormBody.Builder();

        // Unlike the other posts, every entry is added, empty values included, and neither a
        // network check nor a token header is applied.
        for (String name : map.keySet()) {
            builder.add(name, map.get(name));
        }
        LogUtil.e("请求参数", GsonUtils.getInstance().toJson(builder));

        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(responseCallback);
    }

    /**
     * 初步处理请求反回的数据是否异常
     */
    public String messageHandle(final Context context, String data) {
        try {
            final JSONObject object = new JSONObject(data);
            // Both this and the status check test the raw text, so a match anywhere in the body,
            // even inside a value, counts.
            if (!data.contains("code")) {//状态不存在时处理
                if (data.contains("status")) {
                    // A reply without code is handled here only for status 500; any other such
                    // reply falls through, getString("code") then throws, and the catch below
                    // shows the server error toast and returns an empty string.
                    if (Integer.parseInt(object.getString("status")) == 500) {//服务器异常
                        // Toasts must be shown on the main thread, so they are posted to the
                        // handler; the method returns at once without waiting for them.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(context, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return "";
                    }
                }
            }
            //状态存在时处理
            if (Integer.parseInt(object.getString("code")) == 200) {//状态等于200时
                // For code 200 the body is returned whole; if the text has no "data" anywhere, the
                // marker string is returned instead, so the result is not JSON in that case.
                if (!data.contains("data")) {
                    data = "无数据";
                }
                return data;
            } else {//状态等于非200时处理
                if (Integer.parseInt(object.getString("code")) == 300) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (Integer.parseInt(object.getString("code")) == 400) {
                    // Code 400 logs the user out on the main thread: after the server message it
                    // clears the push alias, finishes the tracked activities, stops the Bluetooth
                    // service and starts the login screen, in that order.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(context, "", null);
                                ActivityManager.getInstance().finshAllActivities();
                                context.stopService(new Intent(context, BluetoothConnectService.class));
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (Integer.parseInt(object.getString("code")) == 500) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (TextUtils.isEmpty(data)) {
                    try {
                        ToastUtils.showToast("服务器异常请稍候再试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every non-200 code ends here with an empty result: {"code":"300","message":"x"}
                // shows x and returns "".
                data = "";
            }
            return data;
        } catch (JSONException e) {
            // Shown through the handler, as above, since this may run on a worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, "服务器异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            e.printStackTrace();
            return "";
        }
    }

    public void cancelAll() {
        if (mOkHttpClient == null)
            return;
        // Queued calls are cancelled before running ones, and only those of the shared client.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }
}
