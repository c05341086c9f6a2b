/*
 * Unlike the library, the content never moves and nothing is shown while the finger pulls: the
 * header or the spinner appears only on release past a fixed 64dp, laid over the content rather
 * than pushing it aside.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the TwinklingRefreshLayout library (no registry serves it). It wraps one content
 * view: pulling down while the content is at its top shows the header view and calls onRefresh;
 * pulling up at the bottom, when load-more is enabled, shows a small spinner and calls onLoadMore.
 * Each stays shown until finishRefreshing or finishLoadmore. A disabled layout ignores pulls.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float threshold;
    private View headerView;
    private ProgressBar footer;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    /** The first child that is neither the header nor the load-more spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) return false;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
                return dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - downY;
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= threshold) startRefresh();
                else if (-pull >= threshold && enableLoadmore) startLoadMore();
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                return true;
            default:
                return false;
        }
    }

    private void startRefresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            headerView.bringToFront();
        }
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (loadingMore || listener == null) return;
        loadingMore = true;
        if (footer == null) {
            footer = new ProgressBar(getContext());
            addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        listener.onLoadMore(this);
    }
}
