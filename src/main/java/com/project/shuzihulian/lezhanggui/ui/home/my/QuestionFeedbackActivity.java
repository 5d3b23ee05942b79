package com.project.shuzihulian.lezhanggui.ui.home.my;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;

/*
问题反馈
* */
public class QuestionFeedbackActivity extends BaseActivity {
    @BindView(R.id.edit_question)
    EditText editQuestion;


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

    /**
     * Input made up only of spaces counts as empty because the text is trimmed first.
     */
    @OnClick(R.id.bt_submit)
    public void submit(){
        // Nothing is sent even for non-empty text; the branch is empty.
        if(!TextUtils.isEmpty(editQuestion.getText().toString().trim())){

        }
    }
}
