/*
 * Connects a MyInterActivity's fields to its layout views and later undoes it. The constructor
 * fills six fields by id under source. It sends taps on back_layout and interge_rule to one
 * onViewClicked(View) handler. interge_rule has no field of its own, so only intergeRuleClick
 * holds it. unbind, run once, nulls the six fields, detaches both listeners, and drops target. A
 * missing id or a mismatched class in the layout makes construction throw.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyInterActivity's views and routes taps on back_layout and interge_rule to
 * onViewClicked(View).
 */
public class MyInterActivity_ViewBinding<T extends MyInterActivity> implements Unbinder {
  /**
   * Stays set until the end of unbind, whose opening check depends on it.
   */
  protected T target;

  /**
   * Needed because unbind nulls target.backLayout before it removes this view's listener.
   */
  private View backLayoutClick;

  /**
   * The only reference to interge_rule, since target has no field for it.
   */
  private View intergeRuleClick;

  public MyInterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found untyped so the same instance fills backLayout and takes the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single handler tell back_layout from interge_rule.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.allScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'allScore'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description mentions only the method because interge_rule has no field.
    view = Utils.findRequiredView(source, R.id.interge_rule, "method 'onViewClicked'");
    intergeRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy stays usable while this.target is cleared at the end.
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.allScore = null;
    target.recyclerview = null;
    target.none = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    // This listener is removed even though no field was cleared for interge_rule.
    intergeRuleClick.setOnClickListener(null);
    intergeRuleClick = null;

    // Nulled last so a second unbind call fails the null check.
    this.target = null;
  }
}
