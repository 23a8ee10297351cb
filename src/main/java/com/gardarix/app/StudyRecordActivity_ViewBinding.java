/*
 * Fills StudyRecordActivity's view fields from the layout and makes back_layout call
 * onViewClicked() through a debouncing listener. Only that one view gets a listener. The view is
 * kept in backLayoutView so unbind() can remove the listener after nulling the activity's fields.
 * target is cleared last, so a second unbind() throws.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the layout's views into StudyRecordActivity fields and routes back_layout to
 * onViewClicked. unbind() undoes this and may run only once.
 */
public class StudyRecordActivity_ViewBinding<T extends StudyRecordActivity> implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  protected T target;

  private View backLayoutView;

  public StudyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back_layout is both a field and a click source, so it is found once as a View and then cast
    // to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // Each lookup throws if its id is absent from the layout, so recyclerview, refreshLayout and
    // none must all exist in it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared; the activity must not use them afterwards.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.none = null;

    // Detaching the listener drops the view's reference to target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
