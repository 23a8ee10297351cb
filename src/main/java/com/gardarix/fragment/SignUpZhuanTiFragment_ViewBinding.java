/*
 * Looks up four views of SignUpZhuanTiFragment under source and writes them into its fields.
 * unbind clears those fields and then the stored target, so it is meant to run once, after the
 * constructor.
 */
package com.gardarix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds SignUpZhuanTiFragment's refresh layout, footer, list and empty text.
 */
public class SignUpZhuanTiFragment_ViewBinding<T extends SignUpZhuanTiFragment> implements Unbinder {
  protected T target;

  public SignUpZhuanTiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // fotter is used exactly as spelled in both the id and the field. The lookup throws if the
    // view under that id is not a ClassicsFooter.
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.fotter = null;
    target.listView = null;
    target.none = null;

    // Clearing target last is what makes a later unbind reach the null check.
    this.target = null;
  }
}
