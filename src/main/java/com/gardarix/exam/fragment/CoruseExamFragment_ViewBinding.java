/*
 * Binds the fragment's questionName and optionListView through ButterKnife to the name and
 * list_view views of the source layout. Binding fails when either view is missing or has the wrong
 * type. unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.gardarix.exam.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollListView;

public class CoruseExamFragment_ViewBinding<T extends CoruseExamFragment> implements Unbinder {
  protected T target;

  public CoruseExamFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionName = Utils.findRequiredViewAsType(source, R.id.name, "field 'questionName'", TextView.class);
    target.optionListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'optionListView'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionName = null;
    target.optionListView = null;

    this.target = null;
  }
}
