/*
 * Pages a fixed list of ready-made views, adding each view to the container when its page is
 * created and removing it when the page is destroyed. Each page's key object is its own view, and
 * isViewFromObject checks it by identity. Clicks are passed on only from the fourth page, to the
 * OnClickItemListener.
 */
package com.project.shuzihulian.lezhanggui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.project.shuzihulian.lezhanggui.recyclerview.OnClickItemListener;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    private List<View> list;
    /**
     * Public, and also settable through setOnClickItemListener. It must be set before the fourth
     * page is tapped.
     */
    public OnClickItemListener onClickItemListener;

    public GuidePageAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Keeps the default PagerAdapter result, which reports every page as unchanged, so
        // notifyDataSetChanged does not recreate pages.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = list.get(position);
        container.addView(view);

        /**
         * 仅第四页响应点击，且只响应一次
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 3) {
                    v.setClickable(false);
                    onClickItemListener.onClick(v, position);
                }
            }
        });
        return view;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view by position from the same list, so the list must not change while the
        // pager is showing it.
        container.removeView(list.get(position));
    }
}
