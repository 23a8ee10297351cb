package com.gardarix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small horizontal menu shown just above the point a row was long-pressed at, one entry per
 * text; a tap on an entry closes the menu and reports the entry's index.
 */
public class PopupList {
    private final Context context;

    public PopupList(Context context) {
        this.context = context;
    }

    /**
     * Told about the menu of one long-pressed row.
     */
    public interface PopupListListener {
        /**
         * @param adapterView     the list holding the row (null if none)
         * @param contextView     the long-pressed view
         * @param contextPosition the row's position
         * @return whether to show the menu
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * @param position index of the chosen entry in the menu texts
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    /**
     * Shows the menu for a long-pressed row.
     *
     * @param contextView     the long-pressed view
     * @param contextPosition the row's position, handed back to the listener
     * @param rawX            x of the touch on the screen
     * @param rawY            y of the touch on the screen
     * @param items           the entries' texts
     */
    public void showPopupListWindow(final View contextView, final int contextPosition, float rawX, float rawY,
                                    List<String> items, final PopupListListener listener) {
        if (listener != null && !listener.showPopupList(findAdapterView(contextView), contextView, contextPosition)) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(4 * density);
        layout.setBackground(background);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        int padding = (int) (12 * density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onPopupListClick(contextView, contextPosition, position);
                    }
                }
            });
            layout.addView(item);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centred on the touch, just above it.
        int x = (int) rawX - layout.getMeasuredWidth() / 2;
        int y = (int) rawY - layout.getMeasuredHeight() - (int) (8 * density);
        popupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    private static View findAdapterView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        return (View) parent;
    }
}
