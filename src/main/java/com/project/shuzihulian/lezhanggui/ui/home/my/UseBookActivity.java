/*
 * Shows the user manual in a WebView. On the first window-focus change, the activity POSTs an
 * empty parameter map to the service-manual endpoint and loads the reply's "data" field as a URL.
 * Both network callbacks hand their UI work to the main-looper handler, which dismisses the
 * loading popup whether the request succeeds or fails. After each page finishes loading, an
 * injected script passes the page body's offset width back to the HTMLWidth bridge.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.utils.OkHttpUtils;
import com.project.shuzihulian.lezhanggui.utils.PopuLoadingUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用手册
 *
 */
public class UseBookActivity extends BaseActivity {

    /**
     * Handler on the main looper; the OkHttp callbacks post every popup and WebView step through
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-shot guard: onWindowFocusChanged fires on every focus gain and loss, so without it each
     * focus change would start another request and popup.
     */
    private boolean isFirst = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_use_book;
    }

    @Override
    public void initViews() {

        setTitle("使用手册");
        setStatusBarColor(R.color.transparent);
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    /**
     * hasFocus is ignored, so the first call starts the load whether focus was gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isFirst) {
            isFirst = false;
            getMessage();

        }
    }

    private void getMessage() {
        // The popup shown here is dismissed in both onFailure and onResponse, so every request
        // path closes it.
        PopuLoadingUtils.getInstance(UseBookActivity.this).showPopuLoading("正在加载中...", getView());

        HashMap<String, String> Params = new HashMap<>();
        // The map is empty, so the POST carries no form parameters.
        OkHttpUtils.getInstance().postAsynHttp(UseBookActivity.this, "https://app.example/serviceManual", Params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UseBookActivity.this).dismissPopu();

                    }
                });
            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() consumes the body, so it is read once here and only the resulting
                // strings are captured by the posted Runnable.
                final String backMessage = response.body().string();
                // TextUtils.isEmpty treats null like "", so a null or empty handled result leaves
                // the WebView untouched apart from dismissing the popup.
                final String info = OkHttpUtils.getInstance().messageHandle(UseBookActivity.this, backMessage);
                Log.e("fanhui==", backMessage);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PopuLoadingUtils.getInstance(UseBookActivity.this).dismissPopu();
                        if (!TextUtils.isEmpty(info)) {
                            WebView wView = findViewById(R.id.wv1);
                            wView.getSettings().setBuiltInZoomControls(false);
                            wView.getSettings().setSupportZoom(false);
                            wView.getSettings().setDisplayZoomControls(false);
                            // Wide viewport together with overview mode renders the page at full
                            // width and zoomed out to fit the screen.
                            wView.getSettings().setUseWideViewPort(true);
                            wView.getSettings().setLoadWithOverviewMode(true);
                            // JavaScript is needed for the width script run in onPageFinished.
                            wView.getSettings().setJavaScriptEnabled(true);
                            // The name "HTMLWidth" must match window.HTMLWidth in the injected
                            // script, or the call finds no object.
                            wView.addJavascriptInterface(new HTMLWidthInterface(), "HTMLWidth");
                            wView.setWebViewClient(new WebViewClient(){
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // Runs after every finished page load, including any later
                                    // navigation, and hands document.body.offsetWidth to the
                                    // bridge.
                                    wView.loadUrl("javascript:window.HTMLWidth.getContentWidth(document.body.offsetWidth);");
                                }
                            });
                            try {
                                // info must be a JSON object with a string "data"; a malformed
                                // reply or missing key throws JSONException, which is only
                                // printed, leaving the WebView blank.
                                JSONObject jsonObject = new JSONObject(info);
                                wView.loadUrl(jsonObject.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });
            }
        });
    }


    class HTMLWidthInterface {
        @JavascriptInterface
        public void getContentWidth(String width) {
            // Only a non-null width is parsed.
            if (width != null) {
                Integer.parseInt(width);
            }
        }
    }
}
