/*
 * Fills TrainSystemFragment's list, empty-text and refresh-layout fields from views under source.
 * unbind clears those fields and then the stored target.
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
 * Binds TrainSystemFragment's @BindView fields from fragment_train_system.
 */
public class TrainSystemFragment_ViewBinding<T extends TrainSystemFragment> implements Unbinder {
  protected T target;

  public TrainSystemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id here is listView in camel case, not the list_view id used by ShopFragment's binding.
    // A layout with only list_view would make this lookup throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
