/*
 * Assigns the fragment's view fields from the layout ids when the view is created. Each lookup is
 * required and typed, so a missing id or a wrong view class fails during binding. unbind nulls
 * every field and clears the target, and a second call throws.
 */
package com.gardarix.course.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

public class CourseIntroduceFragment_ViewBinding<T extends CourseIntroduceFragment> implements Unbinder {
  protected T target;

  public CourseIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.course_buy_btn = Utils.findRequiredViewAsType(source, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", WebView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.buy_layout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    // view is bound as a plain View with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.course_buy_btn = null;
    target.courseWebView = null;
    target.teacherListView = null;
    target.buy_layout = null;
    target.courseTitle = null;
    target.teacher = null;
    target.view = null;

    this.target = null;
  }
}
