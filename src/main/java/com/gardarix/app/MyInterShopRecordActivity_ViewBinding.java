/*
 * Binds a MyInterShopRecordActivity to its layout. The constructor fills eight fields by id under
 * source. It also routes taps on back_layout and right_text to one onViewClicked(View) handler,
 * which gets the tapped view. unbind must run once afterwards: it nulls the same eight fields,
 * detaches both listeners, and drops target. If any id is missing, or its view is not the expected
 * class, the constructor throws.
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
 * Binds MyInterShopRecordActivity's views and routes taps on back_layout and right_text to
 * onViewClicked(View).
 */
public class MyInterShopRecordActivity_ViewBinding<T extends MyInterShopRecordActivity> implements Unbinder {
  /**
   * Non-null until the end of unbind; becoming null there is what blocks a second unbind.
   */
  protected T target;

  /**
   * Needed because unbind clears target.backLayout before it detaches the listener from this view.
   */
  private View backLayoutClick;

  /**
   * Kept for the same reason as backLayoutClick, since target.rightText is nulled before its
   * listener is removed.
   */
  private View rightTextClick;

  public MyInterShopRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found untyped so one instance both fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the shared handler can tell back_layout from right_text.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    // right_text serves as both a field and a click target, so it is fetched untyped and then
    // cast, like back_layout.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // This layout spells the id refreshLayout; the lookup throws unless the layout uses exactly
    // that name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps target usable while unbind clears this.target at its end.
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.refreshLayout = null;
    target.none = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    rightTextClick.setOnClickListener(null);
    rightTextClick = null;

    // Cleared last so any repeated unbind call fails the null check above.
    this.target = null;
  }
}
