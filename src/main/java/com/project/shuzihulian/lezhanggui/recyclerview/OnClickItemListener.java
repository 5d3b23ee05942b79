/*
 * Callback for a row tap, given the tapped row view and its adapter position.
 */
package com.project.shuzihulian.lezhanggui.recyclerview;

import android.view.View;

public interface OnClickItemListener {
    void onClick(View view, int position);
}
