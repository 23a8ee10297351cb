/*
 * The constructor reads four views by id from source into the fragment. Unbind nulls the same four
 * and then its own reference, so the pair runs once per inflated view.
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
 * ButterKnife binding: fills OpenCourseFragment's view fields from the inflated layout and clears
 * them in unbind.
 */
public class OpenCourseFragment_ViewBinding<T extends OpenCourseFragment> implements Unbinder {
  protected T target;

  public OpenCourseFragment_ViewBinding(T target, View source) {
    // Lookups throw when an id is missing or holds another view type, so the layout must hold all
    // four views.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field listView is found under the id list_view, unlike the listView id that the other
    // list screens here bind.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listView = null;
    target.fotter = null;
    target.none = null;

    this.target = null;
  }
}
