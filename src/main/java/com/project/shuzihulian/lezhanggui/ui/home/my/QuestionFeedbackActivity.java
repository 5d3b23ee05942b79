/*
 * Sends a user's problem report. submit trims the text field and, if anything is left, shows a
 * loading popup and posts the logged-in user's phone number and the trimmed text to the feedback
 * endpoint. The callbacks arrive off the main thread and post back through the main-looper handler
 * to dismiss the popup. A non-empty result from messageHandle counts as success, shows a thank-you
 * toast and closes the screen. Empty or whitespace-only input only shows a prompt toast.
 */
package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.bean.LoginBean;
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
问题反馈
* */
public class QuestionFeedbackActivity extends BaseActivity {
    @BindView(R.id.edit_question)
    EditText editQuestion;
    /**
     * Main-looper handler that moves callback work onto the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initViews() {
        setTitle("问题反馈");
        setStatusBarColor(R.color.transparent);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_feedback;
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.bt_submit)
    public void submit(){
        // Trimming first means input of only spaces or newlines takes the else branch and shows
        // the prompt.
        if(!TextUtils.isEmpty(editQuestion.getText().toString().trim())){
            PopuLoadingUtils.getInstance(this).showPopuLoading("提交中...", getView());
            Map<String, String> map = new HashMap<>();
            // The login record is parsed from preferences on each submit rather than kept in a
            // field, unlike the password screen.
            map.put("phone", GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.LOGIN_INFO), LoginBean.class).data.phone);
            map.put("content", editQuestion.getText().toString().trim());
            OkHttpUtils.getInstance().postAsynHttp(this, "https://app.example/feedback", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PopuLoadingUtils.getInstance(QuestionFeedbackActivity.this).dismissPopu();
                            ToastUtils.showToast("提交失败，请稍候再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread before posting; an empty or null
                    // result dismisses the popup without a toast and keeps the screen open.
                    final String info = OkHttpUtils.getInstance().messageHandle(QuestionFeedbackActivity.this, response.body().string());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PopuLoadingUtils.getInstance(QuestionFeedbackActivity.this).dismissPopu();
                            if (!TextUtils.isEmpty(info)) {
                                ToastUtils.showToast("提交成功，感谢您的反馈");
                                onBackPressed();
                            }
                        }
                    });
                }
            });
        }else{
            ToastUtils.showToast("请输入反馈内容");
        }
    }
}
