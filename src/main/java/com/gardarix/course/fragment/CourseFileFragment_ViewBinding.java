package com.gardarix.course.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * ButterKnife binding: fills CourseFileFragment's container and progress bar fields from the
 * inflated layout and clears them in unbind. The pdfView field is not bound: the fragment builds
 * its PDF pager in code and adds it to pdf_root.
 */
public class CourseFileFragment_ViewBinding<T extends CourseFileFragment> implements Unbinder {
  protected T target;

  public CourseFileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or the view has
    // another type.
    target.pdf_root = Utils.findRequiredViewAsType(source, R.id.pdf_root, "field 'pdf_root'", RelativeLayout.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdf_root = null;
    target.pb_bar = null;

    this.target = null;
  }
}
