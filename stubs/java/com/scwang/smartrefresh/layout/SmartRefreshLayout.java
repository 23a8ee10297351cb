// Stand-in for SmartRefreshLayout's SmartRefreshLayout (library not served by any registry).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a layout that hosts its content
 * child (and an optional {@link ClassicsFooter} below it) and runs refresh and load-more rounds.
 * There is no pull gesture: a round is started by {@link #autoRefresh()} or {@link #autoLoadmore()}
 * and ends with {@link #finishRefresh(boolean)} / {@link #finishLoadmore(boolean)}. The listener
 * is called on the main thread, after the call that started the round has returned.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多数据了";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        updateFooter();
        return this;
    }

    /** Marks whether all items are loaded; while set, load-more does not start. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        updateFooter();
        return this;
    }

    /** Ends the refresh round (the result flag is only shown by the real header). */
    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        return this;
    }

    /** Ends the load-more round and hides the footer's loading text. */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        loading = false;
        updateFooter();
        return this;
    }

    /**
     * Starts a refresh round as if the user had pulled down: the refresh listener's onRefresh is
     * posted to the main thread. Does nothing (returns false) while refresh is disabled or a round
     * is running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    refreshing = false;
                }
            }
        });
        return true;
    }

    /**
     * Starts a load-more round as if the user had scrolled to the end: the footer shows its
     * loading text and the load-more listener's onLoadmore is posted to the main thread. Does
     * nothing (returns false) while load-more is disabled or finished, or a round is running.
     */
    public boolean autoLoadmore() {
        if (!enableLoadmore || loadmoreFinished || refreshing || loading) {
            return false;
        }
        loading = true;
        updateFooter();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadmoreListener != null) {
                    loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                } else {
                    loading = false;
                    updateFooter();
                }
            }
        });
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private void updateFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                ClassicsFooter footer = (ClassicsFooter) child;
                if (enableLoadmore && loading) {
                    footer.setText(TEXT_LOADING);
                    footer.setVisibility(VISIBLE);
                } else if (enableLoadmore && loadmoreFinished) {
                    footer.setText(TEXT_NO_MORE);
                    footer.setVisibility(VISIBLE);
                } else {
                    footer.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Footers take the height they need at the bottom; the content gets the rest.
        int footerHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ClassicsFooter) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, footerHeight);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                footerHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !(child instanceof ClassicsFooter)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, footerHeight);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentHeight = Math.max(contentHeight,
                        child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + footerHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int footerHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ClassicsFooter) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                footerHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int footerTop = (b - t) - getPaddingBottom() - footerHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top;
            if (child instanceof ClassicsFooter) {
                top = footerTop + lp.topMargin;
                footerTop = top + child.getMeasuredHeight() + lp.bottomMargin;
            } else {
                top = getPaddingTop() + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
