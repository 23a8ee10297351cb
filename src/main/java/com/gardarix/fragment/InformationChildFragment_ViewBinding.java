/*
 * Looks up the list, refresh layout and empty text in the constructor and drops them in unbind,
 * after which the fragment must not touch those fields.
 */
package com.gardarix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the article list, refresh layout and empty text of fragment_information_child into
 * InformationChildFragment fields (the @BindView ids). unbind() undoes this and may run only once.
 */
public class InformationChildFragment_ViewBinding<T extends InformationChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InformationChildFragment_ViewBinding(final T target, View source) {
    // Each lookup below throws if source lacks the id or holds another view type, so the layout
    // must contain all three views.
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.nullText, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target once into a local lets the null check and the clearing act on the same
    // object, and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;
    target.nullText = null;

    this.target = null;
  }
}
