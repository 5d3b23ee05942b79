// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the served SwipeRefreshLayout
// does the pull to refresh; load-more fires when its RecyclerView child is scrolled to the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Load-more here needs a direct RecyclerView child and fires when a downward scroll
        // reaches its end, not on the library's pull-up past the end.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && enableLoadMore && loadMoreListener != null && !loading && !isRefreshing()
                            && !list.canScrollVertically(1)) {
                        loading = true;
                        loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    // Named in full: the inherited SwipeRefreshLayout.OnRefreshListener would shadow an import.
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * success is ignored here, as in finishLoadMore(boolean); the library passes it on to its
     * header and footer.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMore(boolean success) {
        loading = false;
    }

    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }
}
