package com.project.shuzihulian.lezhanggui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.ProgressView;

/**
 * Full-screen loading overlay built from one inflated layout and kept as a singleton.
 */
public class PopuLoadingUtils {

    private static PopuLoadingUtils popuLoadingUtils;
    private TextView tv_content;
    private View view;
    private Context context;
    private ProgressView progressview;
    private PopupWindow popupWindow;
    private AlertDialog alertDialog;

    /**
     * The layout is inflated once with the application context (in the app's theme) of the first
     * context passed in, so it holds no activity; later getInstance calls reuse it and ignore their
     * own context argument.
     */
    public PopuLoadingUtils(Context context) {
        this.context = new ContextThemeWrapper(context.getApplicationContext(), R.style.AppTheme);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.layout_dialog, null);
        tv_content = view.findViewById(R.id.tv_content);
        progressview = view.findViewById(R.id.progressview);
    }

    public static PopuLoadingUtils getInstance(Context context) {
        if (popuLoadingUtils == null) {
            synchronized (PopuLoadingUtils.class) {
                if (popuLoadingUtils == null) {
                    popuLoadingUtils = new PopuLoadingUtils(context);
                }
            }
        }
        return popuLoadingUtils;
    }

    public void showPopuLoading(String content, View rootView) {
        try {
            progressview.setVisibility(View.VISIBLE);
            tv_content.setText(content);
            // Each call creates a new focusable, full-screen window. One already showing is
            // dismissed first, since the same view cannot be attached twice.
            if (popupWindow != null) popupWindow.dismiss();
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }

    }

    /**
     * Does not reset the text, so it shows whatever the last call left. Failures are not caught
     * here.
     */
    public void showPopuLoading(View rootView) {
        progressview.setVisibility(View.VISIBLE);
        if (popupWindow != null) popupWindow.dismiss();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public void dismissPopu() {
        try {
            if (popupWindow != null) {
                // The progress view is hidden before dismissing; both overloads show it again.
                progressview.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        } catch (Exception e) {

        }

    }
}
