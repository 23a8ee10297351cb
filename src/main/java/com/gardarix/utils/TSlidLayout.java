package com.gardarix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A list row that slides sideways: the row's content fills the row's width and a menu sits to its
 * right, out of sight until the row is swiped left. When the finger lifts the row settles open
 * (menu shown) if swiped past half the menu's width, else closed. A tap on the content closes an
 * open menu, or else is passed to the list as a click on item {@link #pos}. Used inside a
 * {@link TListView}.
 */
public class TSlidLayout extends HorizontalScrollView {
    /** The list position the row shows now (set by the adapter on each bind); taps report it. */
    public int pos;
    private View content;
    private View menu;

    public TSlidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Puts the row's content and, to its right, its menu into this row (replacing what it held).
     */
    public void addItemAndMenu(View content, View menu) {
        this.content = content;
        this.menu = menu;
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(container);
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getScrollX() != 0) {
                    closeMenu();
                } else {
                    performListItemClick();
                }
            }
        });
    }

    /**
     * Tells the list holding this row that item {@link #pos} was clicked (the content view takes
     * the touch itself, so the list would not see the tap).
     */
    private void performListItemClick() {
        View row = this;
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent != null) {
            AdapterView<?> list = (AdapterView<?>) parent;
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (content != null) {
            // The content is as wide as the row (the screen when the row's width is open).
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? getResources().getDisplayMetrics().widthPixels
                    : MeasureSpec.getSize(widthMeasureSpec);
            // Set on the params object itself, so no new layout pass is asked for while measuring.
            content.getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (menu != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (getScrollX() > menu.getWidth() / 2) {
                smoothScrollTo(menu.getWidth(), 0);
            } else {
                smoothScrollTo(0, 0);
            }
            return true;
        }
        return handled;
    }

    /**
     * Slides the row back so its menu is hidden.
     */
    void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
