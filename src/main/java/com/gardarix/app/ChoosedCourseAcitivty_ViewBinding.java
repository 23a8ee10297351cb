/*
 * Looks up the chosen-course screen's widgets by resource ID inside a source view, casts each to
 * its expected widget type and stores it in a field of the target activity. It also attaches click
 * handlers to four of those widgets, and each handler calls a method on the target. The
 * constructor must run before the target touches any of these fields. unbind reverses the work: it
 * nulls every field, detaches the four listeners and clears the target. It can run only once per
 * binding.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoosedCourseAcitivty_ViewBinding<T extends ChoosedCourseAcitivty> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value marks this binding as
   * already released.
   */
  protected T target;

  /**
   * Holds the right-image view that was given a listener, so that unbind can remove that listener
   * later.
   */
  private View view2131231360;

  /**
   * Holds the subject title layout so that unbind can detach its click listener.
   */
  private View view2131231469;

  /**
   * Holds the order title layout so that unbind can detach its click listener.
   */
  private View view2131231211;

  /**
   * Holds the course type layout so that unbind can detach its click listener.
   */
  private View view2131230898;

  /**
   * source is the root view searched for every ID. Each required lookup throws if the ID is absent
   * or has the wrong type, and the quoted description names the field in that error, so a layout
   * missing any of these widgets fails here.
   */
  public ChoosedCourseAcitivty_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference for widgets that need both a field and a listener. It is reassigned for
    // each such widget.
    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The lookup and the cast are split into two steps because the uncast view is also kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'search'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131231360 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectSubject'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131231211 = view;
    // The clicked view is passed to selectOrder because this layout and the course type layout
    // both call it. The target can check the view's ID to tell which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    target.subjectTitleImage = Utils.findRequiredViewAsType(source, R.id.subject_title_image, "field 'subjectTitleImage'", ImageView.class);
    target.orderTitleImage = Utils.findRequiredViewAsType(source, R.id.order_title_image, "field 'orderTitleImage'", ImageView.class);
    target.subjectNameText = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectNameText'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    target.courseCoverImage = Utils.findRequiredViewAsType(source, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    target.subject_layout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subject_layout'", LinearLayout.class);
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.twoSubjectListView = Utils.findRequiredViewAsType(source, R.id.two_subject_list_view, "field 'twoSubjectListView'", ListView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This is the second click source wired to selectOrder, alongside the order title layout.
    view = Utils.findRequiredView(source, R.id.course_type_layout, "field 'CourseTypeLayout' and method 'selectOrder'");
    target.CourseTypeLayout = Utils.castView(view, R.id.course_type_layout, "field 'CourseTypeLayout'", LinearLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.CourseTypeText = Utils.findRequiredViewAsType(source, R.id.course_type_text, "field 'CourseTypeText'", TextView.class);
    target.CourseTypeImage = Utils.findRequiredViewAsType(source, R.id.course_type_image, "field 'CourseTypeImage'", ImageView.class);
    target.courseTypeSort = Utils.findRequiredViewAsType(source, R.id.course_type_sort, "field 'courseTypeSort'", LinearLayout.class);
    target.videoRadio = Utils.findRequiredViewAsType(source, R.id.video_radio, "field 'videoRadio'", RadioButton.class);
    target.mp3Radio = Utils.findRequiredViewAsType(source, R.id.mp3_radio, "field 'mp3Radio'", RadioButton.class);
    target.imageRadio = Utils.findRequiredViewAsType(source, R.id.image_radio, "field 'imageRadio'", RadioButton.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
  }

  /**
   * Must be called at most once. It clears the widget fields, then the listeners, then the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first call left target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.subjectTitleLayout = null;
    target.orderTitleLayout = null;
    target.subjectTitleText = null;
    target.orderTitleText = null;
    target.subjectTitleImage = null;
    target.orderTitleImage = null;
    target.subjectNameText = null;
    target.courseNum = null;
    target.courseListView = null;
    target.courseCoverImage = null;
    target.subject_layout = null;
    target.oneSubjectListView = null;
    target.twoSubjectListView = null;
    target.orderLayout = null;
    target.radioGroup = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.CourseTypeLayout = null;
    target.CourseTypeText = null;
    target.CourseTypeImage = null;
    target.courseTypeSort = null;
    target.videoRadio = null;
    target.mp3Radio = null;
    target.imageRadio = null;
    target.allRadio = null;
    target.courseRadio = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;

    // Removing the listeners stops these views from calling back into a target whose fields are
    // now null.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;

    // Clearing the reference marks the binding as spent so that the guard above catches any repeat
    // call.
    this.target = null;
  }
}
