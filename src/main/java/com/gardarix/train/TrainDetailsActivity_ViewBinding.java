/*
 * Binds TrainDetailsActivity's header, course list and status views into its fields, with a
 * debounced click on back_layout passed to onclick. The back view is also kept in backLayoutClick
 * so unbind can remove its listener after target's fields are cleared. unbind then drops target.
 */
package com.gardarix.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Binds TrainDetailsActivity's views; back_layout calls onclick(View), whose only case closes the
 * screen.
 */
public class TrainDetailsActivity_ViewBinding<T extends TrainDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The back_layout view whose listener unbind must detach; null after unbind.
   */
  private View backLayoutClick;

  /**
   * target is final because the anonymous listener captures it.
   */
  public TrainDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched first as a plain View so the same instance serves both the field and the listener.
    // castView throws if that view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick receives the tapped back_layout view.
        target.onclick(p0);
      }
    });
    target.None = Utils.findRequiredViewAsType(source, R.id.None, "field 'None'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The lookups run in order. The first missing id throws, leaving target only partly filled and
    // no binding to unbind it.
    target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_list_view, "field 'trainCourseListView'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    // state is an ImageView while stateText is a TextView. A layout whose view has the other type
    // makes findRequiredViewAsType throw.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.None = null;
    target.rightText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.titleText = null;
    target.trainCourseListView = null;
    target.time = null;
    target.progress = null;
    target.stateText = null;
    target.state = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
