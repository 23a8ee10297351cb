/*
 * Assigns ExamFragment's refresh layout, list and empty text from source in one pass and sets no
 * listeners, so unbind() only has to null the three fields and target.
 */
package com.gardarix.exam.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ExamFragment's refresh layout, list and empty text by id. findRequiredViewAsType throws
 * if a view is missing or has a different type.
 */
public class ExamFragment_ViewBinding<T extends ExamFragment> implements Unbinder {
  protected T target;

  public ExamFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding these views once they are unbound.
    target.refreshLayout = null;
    target.listView = null;
    target.nullText = null;

    this.target = null;
  }
}
