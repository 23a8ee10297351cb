package com.gardarix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list of sliding rows ({@link TSlidLayout}) that can close every open row menu at once.
 */
public class TListView extends ListView {

    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides every shown row back so no menu is open.
     */
    public void hideAllMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            closeMenus(getChildAt(i));
        }
    }

    private static void closeMenus(View view) {
        if (view instanceof TSlidLayout) {
            ((TSlidLayout) view).closeMenu();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeMenus(group.getChildAt(i));
            }
        }
    }
}
