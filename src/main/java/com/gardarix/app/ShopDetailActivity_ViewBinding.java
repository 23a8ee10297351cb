/*
 * Connects the shop detail layout to a ShopDetailActivity. Each required view is looked up by id
 * and stored in the activity's field. The two clickable views get debouncing listeners that both
 * call onViewClicked(View). Those views are also held here, so unbind() can detach their listeners
 * after clearing the activity's fields, and then it nulls target.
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
 * Binds ShopDetailActivity's views and routes taps on back_layout and sure_change to
 * onViewClicked(View).
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Null after unbind(); the check at the start of unbind() relies on this.
   */
  protected T target;

  private View backLayoutClick;

  private View sureChangeClick;

  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing back_layout id, or a view there that is not a LinearLayout, throws here while the
    // activity is being created.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The layout's web_view must be a com.tencent.smtt.sdk.WebView to match the field; any other
    // class makes this lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.sure_change, "field 'sureChange' and method 'onViewClicked'");
    target.sureChange = Utils.castView(view, R.id.sure_change, "field 'sureChange'", TextView.class);
    sureChangeClick = view;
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

    // Every field set in the constructor is cleared, in the same order.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.img = null;
    target.name = null;
    target.score = null;
    target.webView = null;
    target.sureChange = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    sureChangeClick.setOnClickListener(null);
    sureChangeClick = null;

    // Cleared last, so a repeated unbind() hits the exception above.
    this.target = null;
  }
}
