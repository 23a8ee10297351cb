/*
 * The constructor walks the layout once, resolving each required id under source, storing fourteen
 * views in the activity and giving four of them a debounced listener that calls onViewClicked with
 * the tapped view. Two of those four, to_collect and download, have no activity field, so every
 * listening view is also held here for unbind. The activity's fields are valid only from
 * construction until unbind, which clears them, detaches the four listeners in the order they were
 * set, nulls target and throws if run again.
 */
package com.gardarix.course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Looks up each view of NewCourseDetailActivity by id, stores it in the matching field, and routes
 * detail_back, add_course, to_collect and download to onViewClicked. unbind undoes all of it.
 */
public class NewCourseDetailActivity_ViewBinding<T extends NewCourseDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; the unbind guard depends on it.
   */
  protected T target;

  private View detailBackView;

  private View addCourseView;

  private View toCollectView;

  private View downloadView;

  public NewCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found untyped first so the view can be cast for detailBack and also kept in detailBackView.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    detailBackView = view;
    // Clicks on any debounced view are dropped until the main thread runs again, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final target parameter captured here, which stays set after unbind nulls
        // this.target; removing the listener is what stops it.
        target.onViewClicked(p0);
      }
    });
    // Throws IllegalStateException, naming detailCourseImg, if detail_course_img is absent or not
    // an ImageView.
    target.detailCourseImg = Utils.findRequiredViewAsType(source, R.id.detail_course_img, "field 'detailCourseImg'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    // to_collect has no field. It holds collect_img and collect, and a tap anywhere on it toggles
    // the favourite.
    view = Utils.findRequiredView(source, R.id.to_collect, "method 'onViewClicked'");
    toCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    // download has no field. Its view is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onViewClicked'");
    // castView requires add_course to be a TextView in this activity's layout and throws
    // otherwise.
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", TextView.class);
    addCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mulu = Utils.findRequiredViewAsType(source, R.id.mulu, "field 'mulu'", RadioButton.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", RadioButton.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RadioButton.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    // Throws if the layout's view_pager is not a ViewPager or a subclass of it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with IllegalStateException, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.detailBack = null;
    target.detailCourseImg = null;
    target.img = null;
    target.relate = null;
    target.collectImg = null;
    target.collect = null;
    target.addCourse = null;
    target.linear1 = null;
    target.radioGroup = null;
    target.mulu = null;
    target.jianjie = null;
    target.comment = null;
    target.view = null;
    target.viewPager = null;

    // Detached through the held views: the fields were just cleared and to_collect and download
    // never had one.
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    toCollectView.setOnClickListener(null);
    toCollectView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    addCourseView.setOnClickListener(null);
    addCourseView = null;

    this.target = null;
  }
}
