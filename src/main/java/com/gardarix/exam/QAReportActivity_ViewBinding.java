/*
 * Binds four views of QAReportActivity in one pass: back_layout gets a debounced listener that
 * calls back(), while the score and remark text views are only stored, with no listeners, for the
 * activity to fill.
 */
package com.gardarix.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Binds QAReportActivity's views by id and wires the back_layout click to back(); unbind
 * releases them.
 */
public class QAReportActivity_ViewBinding<T extends QAReportActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  @UiThread
  public QAReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and goes into the exception
    // message when back_layout is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.score = null;
    target.remark = null;

    // Listener removal comes after the fields are nulled and uses backLayoutView, the binding's
    // own reference, since target.backLayout is already null by then.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
