/*
 * Holds public view references for one article row: image, title, count and time.
 */
package com.gardarix.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class InfoViewHolder {
    public ImageView articleImage;
    public TextView articleTitle;
    public TextView articleNum;
    public TextView articleTime;
}
