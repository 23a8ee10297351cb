/*
 * Holds public view references for an order row: number, status, time, a pending-state layout, a
 * pay image, a nested NoScrollListView and the amount text.
 */
package com.gardarix.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.widget.NoScrollListView;

public class OrderViewHolder {
    public TextView orderNumber;
    public TextView orderstatus;
    public TextView orderTime;
    public LinearLayout undetermined_text;
    public ImageView goPay;
    public NoScrollListView listView;
    public TextView amountText;
}
