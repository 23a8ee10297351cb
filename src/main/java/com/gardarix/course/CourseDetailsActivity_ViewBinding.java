/*
 * The constructor resolves every id under source once, writing fourteen views into the activity
 * and hanging a debounced listener on three of them. Those three views are also kept in this
 * object, because unbind must still reach them after it has emptied the activity's fields. The
 * only state both methods share is target: unbind checks it, clears the activity, detaches the
 * listeners and then nulls it, so the activity's fields are set only between construction and
 * unbind.
 */
package com.gardarix.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.CustomScrollViewPager;
import com.gardarix.widget.PlayerFrameView;
import com.yzl.videomodule.player.PlayerView;

/**
 * Looks up each view of CourseDetailsActivity by id, stores it in the matching field, and routes
 * detail_back, add_course and download to onViewClicked. unbind undoes all of it.
 */
public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  /**
   * Non-null from the constructor until the end of unbind; null marks a binding already cleared.
   */
  protected T target;

  private View detailBackView;

  private View addCourseView;

  private View downloadView;

  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if video_view is absent from source or is
    // not a PlayerView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PlayerView.class);
    // A view that needs both a field and a listener is found untyped first, so one object can be
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    detailBackView = view;
    // The debounced listener ignores further clicks until the main thread has run once more, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through the constructor's target parameter, not this.target, so only unbind's
        // removal of the listener stops taps reaching the activity.
        target.onViewClicked(p0);
      }
    });
    target.mulu = Utils.findRequiredViewAsType(source, R.id.mulu, "field 'mulu'", RadioButton.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", RadioButton.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RadioButton.class);
    target.jiangyi = Utils.findRequiredViewAsType(source, R.id.jiangyi, "field 'jiangyi'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onViewClicked'");
    // castView throws if add_course is not an ImageView in this layout.
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", ImageView.class);
    addCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.player_frame, "field 'playerFrame'", PlayerFrameView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    // download has no field. Its view is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.videoView = null;
    target.detailBack = null;
    target.mulu = null;
    target.jianjie = null;
    target.comment = null;
    target.jiangyi = null;
    target.radioGroup = null;
    target.view = null;
    target.viewPager = null;
    target.relate = null;
    target.addCourse = null;
    target.playerFrame = null;
    target.rootView = null;
    target.linear1 = null;

    // The held views are used here because the activity's fields were just cleared.
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    addCourseView.setOnClickListener(null);
    addCourseView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
