/*
 * The constructor looks up each view by id under source, casts it and stores it straight into the
 * target's fields, so those fields are usable as soon as it returns. Both click listeners capture
 * the same target and call its onViewClicked with the clicked view, which must tell back_layout
 * from right_layout by that view. unbind reverses the work in three steps: the target's fields,
 * then the two listeners, then the binding's own target reference.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the credit-ranking screen's views into GuideRanking fields and routes the clicks of
 * back_layout and right_layout (share) to onViewClicked. unbind() undoes this and may run only
 * once.
 */
public class GuideRanking_ViewBinding<T extends GuideRanking> implements Unbinder {
  protected T target;

  /**
   * Own reference to the back_layout view. It is kept because unbind nulls target.backLayout
   * before removing the listener, and would otherwise lose the view.
   */
  private View viewBackLayout;

  private View viewRightLayout;

  /**
   * Must run on the main thread. A missing id makes findRequiredView throw IllegalStateException
   * quoting the description string, so a layout change shows up here rather than as a null field
   * later.
   */
  @UiThread
  public GuideRanking_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    // right_layout takes the same path as back_layout: it is stored on the target, kept in
    // viewRightLayout and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    viewRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws. The local copy is what the field
    // writes below use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.head = null;
    target.nameText = null;
    target.rank = null;
    target.grade = null;
    target.listView = null;
    target.scrollView = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewRightLayout.setOnClickListener(null);
    viewRightLayout = null;

    this.target = null;
  }
}
