/*
 * Base for the app's screens: onCreate shows the subclass layout, binds its annotated views,
 * registers the activity with ActivityManager, wires an optional back arrow and then calls the
 * subclass hooks, and onDestroy undoes the binding and the registration. Helpers set the title
 * text and the title bar and status bar colours.
 */
package com.project.shuzihulian.lezhanggui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.project.shuzihulian.lezhanggui.utils.ActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Runs setContentView → bind → register → init → initData → initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // The back arrow is optional: a layout without an img_back view gets no listener, and a
        // tap on the arrow acts like the system Back key.
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The hooks run after binding, so bound fields can be used in each of them, and init runs
        // before initData, so a subclass can read its intent extras there and use them in
        // initData.
        init();
        initData();
        initViews();
    }

    public abstract int getLayoutId();

    public void init() {
    }

    public abstract void initData();

    public abstract void initViews();

    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Unlike setTitle, this needs a view with id title in the layout, and colorRes is a colour
     * resource id that is resolved here, not a colour value.
     */
    public void setTitleBgColor(int colorRes) {
        findViewById(R.id.title).setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public View getView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the fields that were bound in onCreate, so they must not be used after
        // this point.
        unbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
    }
}
