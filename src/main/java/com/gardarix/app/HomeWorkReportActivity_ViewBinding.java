/*
 * Fills the report screen's title, remark and score text fields and its back layout from source.
 * It then wires back_layout to the target's no-argument back(), ignoring the clicked view. Unlike
 * the neighbouring bindings it carries no @UiThread or @CallSuper marks, though unbind still
 * throws on a second call.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds HomeWorkReportActivity's @BindView fields; back_layout calls back(), which closes the screen.
 */
public class HomeWorkReportActivity_ViewBinding<T extends HomeWorkReportActivity> implements Unbinder {
  protected T target;

  /**
   * The back layout view, held so unbind can detach its listener after target.backLayout is
   * already null.
   */
  private View backLayoutClick;

  public HomeWorkReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.remark = null;
    target.score = null;
    target.backLayout = null;

    // Dropping the listener releases the target that the listener captured from the view.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
