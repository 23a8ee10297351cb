/*
 * Holds public view references for one comment row: content, avatar, user name and time.
 */
package com.gardarix.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {

    public TextView content;
    public ImageView userHead;
    public TextView userName;
    public TextView time;
}
