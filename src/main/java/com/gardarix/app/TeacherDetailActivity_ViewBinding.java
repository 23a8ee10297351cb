/*
 * Fills the views of a TeacherDetailActivity from an inflated layout by id and type, and routes
 * clicks on the back layout to the activity's onclick. ButterKnife throws if any required view is
 * missing or has the wrong type. unbind sets every field to null, removes the back listener and
 * can run only once.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherDetailActivity_ViewBinding<T extends TeacherDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public TeacherDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text only appears in ButterKnife's error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // Kept only so that unbind can detach the listener set below.
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onclick's switch on the view id picks the back_layout
        // case.
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherLevel = Utils.findRequiredViewAsType(source, R.id.teacher_level, "field 'teacherLevel'", TextView.class);
    target.introd = Utils.findRequiredViewAsType(source, R.id.introd, "field 'introd'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.teacherCourseNum = Utils.findRequiredViewAsType(source, R.id.teacherCourseNum, "field 'teacherCourseNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // The activity uses this refresh layout for pull-to-refresh and load-more, so it must be a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.teacherImage = null;
    target.teacherName = null;
    target.teacherLevel = null;
    target.introd = null;
    target.textView = null;
    target.teacherCourseNum = null;
    target.listView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity before the
    // binding lets go of it.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
