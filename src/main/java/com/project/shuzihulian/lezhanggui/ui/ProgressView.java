/*
 * A ProgressBar subclass that adds no behaviour; the two-argument constructor lets layouts inflate
 * it with XML attributes.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of layout_dialog: an indeterminate ProgressBar.
 */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
