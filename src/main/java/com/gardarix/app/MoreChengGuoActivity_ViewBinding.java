/*
 * Fills a MoreChengGuoActivity's view fields from its layout, and clears them again on unbind.
 * Unlike the other bindings in this package, it sets no click listeners, so unbind only nulls the
 * eight fields and drops target. Every id must exist under source with a matching view class, or
 * construction throws.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MoreChengGuoActivity's views by id. The class sets its own back listener in addListener.
 */
public class MoreChengGuoActivity_ViewBinding<T extends MoreChengGuoActivity> implements Unbinder {
  /**
   * Non-null until unbind finishes, which is how the second-call check tells the bindings are
   * cleared.
   */
  protected T target;

  /**
   * target need not be final here because no listener captures it.
   */
  public MoreChengGuoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // One typed lookup is enough for each view, since none needs the raw view for a listener.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field resets run while this.target is cleared at the end.
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.none = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;

    // Cleared last so a repeated unbind hits the null check above.
    this.target = null;
  }
}
