/*
 * Connects an AudioListFragment to the views of its inflated layout, in the ButterKnife style. The
 * constructor looks up each view by resource id under a source root and stores it in a field of
 * the target. On four of those views it also installs debounced click listeners that call the
 * target's search, selectSubject or selectOrder methods. The binder keeps its own references to
 * those four views so that unbind can detach their listeners after it has cleared the target's
 * fields. Calling unbind a second time fails because the stored target is already null.
 */
package com.gardarix.fragment;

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

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets one binder serve AudioListFragment or any subclass of it, with every field
 * assignment checked against the declared view types.
 */
public class AudioListFragment_ViewBinding<T extends AudioListFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps a view that carries a click listener, so unbind can remove the
   * listener after the target's own field for that view is gone.
   */
  private View rightImageView;

  private View subjectTitleLayoutView;

  private View orderTitleLayoutView;

  private View courseTypeLayoutView;

  /**
   * Binds views in a fixed order, and each lookup is required, so the first id missing under
   * source stops construction with an error that quotes the description string. Fields bound
   * before the failure stay set on the target.
   */
  public AudioListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a click listener.
    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The lookup and the cast are separate steps here because the uncast view must also receive
    // the listener; the description names the method too, so a lookup error identifies both
    // bindings.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'search'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    // The anonymous listener captures the final constructor parameter, not the field, so a click
    // still reaches that fragment even after unbind has cleared this.target, unless the listener
    // has been removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectSubject'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    subjectTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    orderTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike search and selectSubject, selectOrder receives the clicked view itself.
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
    // This layout routes to the same selectOrder method as orderTitleLayout, and the view passed
    // in is the only argument that differs between the two.
    view = Utils.findRequiredView(source, R.id.course_type_layout, "field 'CourseTypeLayout' and method 'selectOrder'");
    target.CourseTypeLayout = Utils.castView(view, R.id.course_type_layout, "field 'CourseTypeLayout'", LinearLayout.class);
    courseTypeLayoutView = view;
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
    target.PDFRadio = Utils.findRequiredViewAsType(source, R.id.pdf_radio, "field 'PDFRadio'", RadioButton.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so that the null check and every field write below use the same
    // reference.
    T target = this.target;
    // Guards against a double unbind, which would otherwise clear a fragment that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the fragment from holding views after its layout is discarded, and
    // any use of them after this point sees null.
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
    target.PDFRadio = null;
    target.allRadio = null;
    target.courseRadio = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;

    // Listener removal must come after the null check, because these fields are also set to null
    // here and a second pass would dereference null.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    subjectTitleLayoutView.setOnClickListener(null);
    subjectTitleLayoutView = null;
    orderTitleLayoutView.setOnClickListener(null);
    orderTitleLayoutView = null;
    courseTypeLayoutView.setOnClickListener(null);
    courseTypeLayoutView = null;

    this.target = null;
  }
}
