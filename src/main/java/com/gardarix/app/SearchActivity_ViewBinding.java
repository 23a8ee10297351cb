/*
 * Connects a SearchActivity's fields to views found in its layout, and wires the right_text view
 * to the activity's search method through a DebouncingOnClickListener. The constructor must run
 * before the activity touches those fields. unbind reverses it by nulling every field and
 * detaching the click listener. The right_text view is kept in view2131231363 so that unbind can
 * remove its listener.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131231363;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    // right_text is looked up once and used for both the field and the click binding, so the same
    // view object gets the listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'search'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", LinearLayout.class);
    target.hotSearchListView = Utils.findRequiredViewAsType(source, R.id.hot_search_list_view, "field 'hotSearchListView'", NoScrollListView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'searchResultLayout'", LinearLayout.class);
    target.searchResultListView = Utils.findRequiredViewAsType(source, R.id.search_result_list_view, "field 'searchResultListView'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.homeSearchLayout = Utils.findRequiredViewAsType(source, R.id.home_search_layout, "field 'homeSearchLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEditText = null;
    target.rightText = null;
    target.hotSearchLayout = null;
    target.hotSearchListView = null;
    target.searchResultLayout = null;
    target.searchResultListView = null;
    target.nullText = null;
    target.homeSearchLayout = null;
    target.refreshLayout = null;

    view2131231363.setOnClickListener(null);
    view2131231363 = null;

    this.target = null;
  }
}
