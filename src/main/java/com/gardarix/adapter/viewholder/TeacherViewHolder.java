/*
 * Holds public view references for one teacher row: photo, name, position and description.
 */
package com.gardarix.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class TeacherViewHolder {
    public ImageView teacherImage;
    public TextView teacherName;
    public TextView teacherPosition;
    public TextView teacherContent;
}
