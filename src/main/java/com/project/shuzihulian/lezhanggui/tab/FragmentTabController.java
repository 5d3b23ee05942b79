/*
 * Maps a bottom-tab position to the fragment class it shows and builds that tab's view by
 * inflating one shared layout and setting an icon. The fragment switch and the TAB_ICON array use
 * the same numbering, so index 0–3 gives a matching fragment and icon.
 */
package com.project.shuzihulian.lezhanggui.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.project.shuzihulian.lezhanggui.R;
import com.project.shuzihulian.lezhanggui.ui.home.BillFragment;
import com.project.shuzihulian.lezhanggui.ui.home.HomeFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MemberFragment;
import com.project.shuzihulian.lezhanggui.ui.home.MyFragment;

public class FragmentTabController {

    // TAB图标数组
    private static final int[] TAB_ICON = {R.drawable.home_selector, R.drawable.bill_selector, R.drawable.member_selector, R.drawable.my_selector};


    /**
     * 获取索引下的Fragment
     * @param position 索引位置
     * @return 返回Fragment
     */
    public static Class getFramentClass(int position) {
        // Any position outside 0–3 falls back to HomeFragment instead of failing.
        switch (position) {
            case 0:
                return HomeFragment.class;
            case 1:
                return BillFragment.class;
            case 2:
                return MemberFragment.class;
            case 3:
                return MyFragment.class;
            default:
                return HomeFragment.class;
        }
    }

    /**
     * 获取自定义TAB布局
     */
    public static View getTabView(Context context, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_home, null);

        // TAB图标
        ImageView mImageView = view.findViewById(R.id.iv_home_tab_icon);
        // Position must lie in 0–3 because the array holds four entries. Unlike getFramentClass
        // there is no fallback, so any other value throws ArrayIndexOutOfBoundsException.
        mImageView.setImageResource(TAB_ICON[position]);

        return view;
    }
}
