package com.gardarix.course.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * ButterKnife binding: fills CourseDirectoryFragment's expandable list field from the inflated
 * layout and clears it in unbind.
 */
public class CourseDirectoryFragment_ViewBinding<T extends CourseDirectoryFragment> implements Unbinder {
  protected T target;

  public CourseDirectoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from the layout or the view has another
    // type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;

    this.target = null;
  }
}
