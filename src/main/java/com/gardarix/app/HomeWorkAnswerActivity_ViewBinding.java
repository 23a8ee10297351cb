/*
 * Connects a HomeWorkAnswerActivity to its layout: the constructor stores six views in target
 * fields and sets listeners on back_layout and right_layout that both call onViewClicked with the
 * clicked view, so that method receives which of the two was pressed. unbind() clears the six
 * fields, removes both listeners and then drops the target.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

/**
 * Binds HomeWorkAnswerActivity's @BindView fields; back_layout and right_layout call
 * onViewClicked(View), its @OnClick list.
 */
public class HomeWorkAnswerActivity_ViewBinding<T extends HomeWorkAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept here because unbind() nulls the target's fields before removing
   * the listeners.
   */
  private View backLayoutClick;

  private View rightLayoutClick;

  public HomeWorkAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The local view is reused for each view that also gets a listener.
    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here back_layout; the right_layout listener below passes its own
        // view.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.webView = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    rightLayoutClick.setOnClickListener(null);
    rightLayoutClick = null;

    // Set last, so the check at the top rejects a later unbind() only after all clearing has run.
    this.target = null;
  }
}
