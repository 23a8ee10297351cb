/*
 * Connects a RequiredChildFragment to its inflated layout. The constructor writes the refresh
 * layout, list and empty-state text into the fragment's fields, and unbind() nulls them and then
 * drops the fragment.
 */
package com.gardarix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RequiredChildFragment's refresh layout, course list and empty text.
 */
public class RequiredChildFragment_ViewBinding<T extends RequiredChildFragment> implements Unbinder {
  protected T target;

  public RequiredChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is another class. listView is filled from the id list_view and nullText from null_text.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listView = null;
    target.nullText = null;

    this.target = null;
  }
}
