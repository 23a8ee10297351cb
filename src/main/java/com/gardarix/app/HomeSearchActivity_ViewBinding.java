/*
 * Looks up the search screen's views under source by id, casts each to its declared type and
 * writes them into the target. back and search_cancel also get debounced listeners that pass the
 * clicked view on, so one handler serves both. The binding keeps its own copies of those two views
 * because unbind clears the target's fields first and only then detaches the listeners. It clears
 * its target reference last, which marks that binding is over.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the home search screen's views into HomeSearchActivity fields and routes the clicks of
 * back and search_cancel (the ids its onViewClicked switch names) to onViewClicked. unbind()
 * undoes this and may run only once.
 */
public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back so unbind can still reach the view after nulling the field.
   */
  private View viewBack;

  private View viewSearchCancel;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edGroup and the views bound after search_cancel are only bound; this class gives them no
    // listener.
    target.edGroup = Utils.findRequiredViewAsType(source, R.id.ed_group, "field 'edGroup'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists must be NoScrollListView in the layout. A plain ListView there makes the cast
    // fail with IllegalStateException.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'listView1'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noneText = Utils.findRequiredViewAsType(source, R.id.none_text, "field 'noneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first, so a repeat call fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.edGroup = null;
    target.searchCancel = null;
    target.listView = null;
    target.listView1 = null;
    target.refreshLayout = null;
    target.noneText = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;

    this.target = null;
  }
}
