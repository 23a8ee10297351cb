/*
 * Wires ShopFragment's views from its inflated layout into the fragment's own fields and later
 * releases them. The constructor looks up each id under source and stores the view on target.
 * unbind clears the same nine fields and then this binding's reference to target, so it must come
 * after construction. No click listener is attached here, so unbind has nothing to detach.
 */
package com.gardarix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopFragment's views by id. The fragment sets its own listener on right_layout.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Held from construction until unbind; a null value here marks the binding as released.
   */
  protected T target;

  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if title_line is absent under source, and the quoted text names the
    // field in that error. titleLine stays a plain View, with no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    // findRequiredViewAsType also checks the found view's type, so a right_layout that is not a
    // LinearLayout makes the lookup throw.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLine = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.backLayout = null;
    target.refreshLayout = null;
    target.listView = null;
    target.titleText = null;
    target.rightText = null;
    target.none = null;

    this.target = null;
  }
}
