/*
 * Looks up the article screen's loading text, WebView, header views and back layout under source
 * and stores each in the target. back_layout is also wired to a debounced listener that passes the
 * clicked view on. unbind clears the six fields, then the listener through the binding's own view
 * copy, then target. That order keeps the view reachable after target.backLayout is gone.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

/**
 * Binds the article screen's views into InfoDetailActivity fields (web_view is the X5 WebView)
 * and routes the back_layout click to onViewClicked. unbind() undoes this and may run only once.
 */
public class InfoDetailActivity_ViewBinding<T extends InfoDetailActivity> implements Unbinder {
  protected T target;

  private View viewBackLayout;

  @UiThread
  public InfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    // The layout's web_view must be this exact X5 class; castView turns a wrong type into
    // IllegalStateException naming webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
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
    // right_image and right_layout are bound without a listener here.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.webView = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;

    this.target = null;
  }
}
