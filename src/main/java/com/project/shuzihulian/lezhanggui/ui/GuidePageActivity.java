/*
 * Shows a four-page swipe guide with a row of dots under the pager that marks the current page,
 * then hands off to login. initViews builds the page views and one dot per page and installs the
 * adapter. A page-change listener keeps the dots in step, sharing the selected index through
 * positions. A click on any page reported by the adapter starts four animations on the last page's
 * images; when the fourth ends, login opens and this activity and StartUpActivity are finished.
 * Back must be pressed twice within two seconds to close all activities.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.project.shuzihulian.lezhanggui.BaseActivity;
import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.adapter.GuidePageAdapter;
import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;
import com.project.shuzihulian.lezhanggui.utils.ActivityManager;
import com.project.shuzihulian.lezhanggui.utils.AppUtils;
import com.project.shuzihulian.lezhanggui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Page views in display order. The adapter and the dot loop both read this list, so its size
     * fixes how many pages and dots exist.
     */
    private List<View> list;

    /**
     * Views from the fourth page, kept so startAnimation can animate them after the page has been
     * built.
     */
    private ImageView page_img1, page_img2, page_img3, img_jiantou2;

    @Override
    public void initViews() {
        ToastUtils.init(this);
        setStatusBarColor(R.color.transparent);
        list = new ArrayList<View>();
        // The first three pages reuse one layout and differ only in the background image set on
        // img_page.
        View view = LayoutInflater.from(this).inflate(R.layout.page, null);

        ImageView imageView = view.findViewById(R.id.img_page);
        imageView.setBackgroundResource(R.mipmap.page1);
        list.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.page, null);
        imageView = view.findViewById(R.id.img_page);
        imageView.setBackgroundResource(R.mipmap.page2);
        list.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.page, null);
        imageView = view.findViewById(R.id.img_page);
        imageView.setBackgroundResource(R.mipmap.page3);
        list.add(view);

        // The fourth page has its own layout. Its images are looked up now because startAnimation
        // needs them later.
        view = LayoutInflater.from(this).inflate(R.layout.page4, null);

        page_img1 = view.findViewById(R.id.page_img1);
        page_img2 = view.findViewById(R.id.page_img2);
        page_img3 = view.findViewById(R.id.page_img3);
        img_jiantou2 = view.findViewById(R.id.img_jiantou2);

        list.add(view);

        for (int i = 0; i < list.size(); i++) {
            // Each dot has its own params. Width and height 15 are raw pixels, while the margin is
            // converted from dp with dip2px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
            ImageView im = new ImageView(this);
            // The first dot gets no margin, so the 17 dp gaps fall only between dots: four dots
            // take 4 × 15 px plus three gaps.
            if (i != 0) {
                lp.leftMargin = AppUtils.dip2px(this, 17);
            }
            im.setLayoutParams(lp);
            im.setImageResource(R.mipmap.img_bai);
            line1.addView(im);
        }
        //设置adapter
        GuidePageAdapter adapter = new GuidePageAdapter(list);
        // The pager opens on page 0 and fires no selection callback for it, so the first dot is
        // set blue by hand right after.
        viewpager.setAdapter(adapter);
        ((ImageView) line1.getChildAt(0)).setImageResource(R.mipmap.img_bule);
        //设置页面滑动监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面正在滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //滑动选中了某页
            @Override
            public void onPageSelected(int position) {
                // Stores the new page for the scroll-state handler, which receives no position of
                // its own.
                positions = position;
                ((ImageView) line1.getChildAt(position)).setImageResource(R.mipmap.img_bule);
            }

            //页面滑动状态改变
            @Override
            public void onPageScrollStateChanged(int state) {
                // When settling begins, the dot at positions turns white; onPageSelected turns the
                // new page's dot blue; idle sets the dot at positions blue again. A swipe that
                // springs back to the same page fires no selection, so the idle step restores the
                // dot that settling whitened.
                switch (state) {
                    //页面开始静止
                    case ViewPager.SCROLL_STATE_IDLE:
                        // An exception from the idle update is caught and dropped here, so it
                        // never leaves the listener.
                        try {
                            ((ImageView) line1.getChildAt(positions)).setImageResource(R.mipmap.img_bule);
                        } catch (Exception e) {

                        }
                        break;
                    //页面正在滑动
                    case ViewPager.SCROLL_STATE_SETTLING:
                        ((ImageView) line1.getChildAt(positions)).setImageResource(R.mipmap.img_bai);
                        break;
                    //页面开始滑动
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        break;

                }
            }
        });
        // The clicked position is ignored: a click on any page the adapter reports starts the exit
        // animation.
        adapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                startAnimation();
            }
        });
    }

    /**
     * Index of the last selected page, shared by the two listener callbacks. Its initial 0 matches
     * the first dot set blue in initViews.
     */
    private int positions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    /**
     * Starts four animations together. Only the page_img3 animation gets a listener, so the
     * hand-off to login waits for that one, whatever the lengths of the other three.
     */
    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.jiantou);
        animation.setFillAfter(true); // 动画结束后保持动画的最后样子
        img_jiantou2.startAnimation(animation);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.page_img1);
        animation2.setFillAfter(true); // 动画结束后保持动画的最后样子
        page_img1.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.page_img2);
        animation3.setFillAfter(true); // 动画结束后保持动画的最后样子
        page_img2.startAnimation(animation3);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.page_img3);
        animation4.setFillAfter(true); // 动画结束后保持动画的最后样子
        page_img3.startAnimation(animation4);

        // The listener is attached right after start, before the next frame is drawn, so it still
        // receives the end callback.
        animation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Opens login, asks ActivityManager to finish StartUpActivity, then finishes this
                // guide so back cannot return to it.
                Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                startActivity(intent);
                ActivityManager.getInstance().finshActivities(StartUpActivity.class);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, since the current time is far past 2000 ms.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at t shows the hint and sets firstTime to t. A press at t+1500 closes
        // every activity, while one at t+2500 shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - firstTime) > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.showToast("再按一次退出程序");
            firstTime = System.currentTimeMillis();// 更新firstTime
        } else {// 两次按键小于2秒时，退出应用
            ActivityManager.getInstance().finshAllActivities();
        }
    }
}
