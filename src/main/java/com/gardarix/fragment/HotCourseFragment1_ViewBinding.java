/*
 * Connects a HotCourseFragment1 to the views of its inflated layout. The constructor looks up
 * fourteen views by id, seven for each card, and writes them straight into the fragment's fields.
 * unbind() writes null back into the same fields and then drops the fragment. No listeners are
 * attached here, so unbind() only has fields to clear.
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
 * Binds the two course cards of fragment_hot_course into HotCourseFragment1 fields (the @BindView
 * ids). The fragment sets its own click listeners. unbind() undoes this and may run only once.
 */
public class HotCourseFragment1_ViewBinding<T extends HotCourseFragment1> implements Unbinder {
  /**
   * Non-null from construction until unbind() clears it. The guard in unbind() relies on this
   * field being the last thing cleared.
   */
  protected T target;

  @UiThread
  public HotCourseFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is another class. A layout edit that drops or retypes one of these ids therefore
    // fails when binding, not later as a null field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'courseType'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.seeCount = Utils.findRequiredViewAsType(source, R.id.seeCount, "field 'seeCount'", TextView.class);
    // The second card uses the first card's ids with a 1 suffix. For example, title1 must also be
    // a TextView in the same layout.
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.courseType1 = Utils.findRequiredViewAsType(source, R.id.courseType1, "field 'courseType1'", TextView.class);
    target.teacher1 = Utils.findRequiredViewAsType(source, R.id.teacher1, "field 'teacher1'", TextView.class);
    target.count1 = Utils.findRequiredViewAsType(source, R.id.count1, "field 'count1'", TextView.class);
    target.seeCount1 = Utils.findRequiredViewAsType(source, R.id.seeCount1, "field 'seeCount1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each line only drops a reference to a view, so the order of these assignments has no effect.
    target.item = null;
    target.img = null;
    target.title = null;
    target.courseType = null;
    target.teacher = null;
    target.count = null;
    target.seeCount = null;
    target.item1 = null;
    target.img1 = null;
    target.title1 = null;
    target.courseType1 = null;
    target.teacher1 = null;
    target.count1 = null;
    target.seeCount1 = null;

    this.target = null;
  }
}
