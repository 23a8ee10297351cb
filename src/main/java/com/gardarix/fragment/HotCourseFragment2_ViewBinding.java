/*
 * Copies seven views from the inflated card into the fragment's fields when constructed and nulls
 * them again on unbind, so the fragment may use them only between those two calls.
 */
package com.gardarix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Binds the first course card of fragment_hot_course into HotCourseFragment2 fields (the
 * @BindView ids). The fragment sets its own click listener. unbind() undoes this and may run only
 * once.
 */
public class HotCourseFragment2_ViewBinding<T extends HotCourseFragment2> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread. Source is the fragment's root view. Each lookup throws if its id
   * is missing or the view has another type, and the quoted field name is what the error message
   * reports.
   */
  @UiThread
  public HotCourseFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'courseType'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.seeCount = Utils.findRequiredViewAsType(source, R.id.seeCount, "field 'seeCount'", TextView.class);
  }

  /**
   * A subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;
    target.img = null;
    target.title = null;
    target.courseType = null;
    target.teacher = null;
    target.count = null;
    target.seeCount = null;

    this.target = null;
  }
}
