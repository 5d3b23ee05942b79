/*
 * Row divider: getItemOffsets reserves size pixels under every row, and onDraw paints that gap in
 * the given colour.
 */
package com.project.shuzihulian.lezhanggui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height in pixels and colour (a colour value) below each row.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private int size;
    private Paint paint = new Paint();

    public MyDecoration(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle fills exactly the reserved gap across the child's width; with size 2
            // and a child bottom at 100 it spans y 100 to 102.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
