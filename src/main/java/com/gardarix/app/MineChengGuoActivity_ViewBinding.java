/*
 * Connects a MineChengGuoActivity to the views in its layout, and later disconnects it. The
 * constructor fills eight target fields by id lookups under source. Taps on back_layout go to the
 * activity's argument-free onViewClicked. unbind, called once afterwards, nulls the same eight
 * fields and detaches that one listener. Any missing id or wrong view type makes the constructor
 * throw.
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
 * Binds MineChengGuoActivity's @BindView fields; back_layout calls onViewClicked() (its @OnClick).
 */
public class MineChengGuoActivity_ViewBinding<T extends MineChengGuoActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; the null check in unbind depends on it.
   */
  protected T target;

  /**
   * Needed because unbind nulls target.backLayout before it removes the listener from this view.
   */
  private View backLayoutClick;

  public MineChengGuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is untyped so one instance serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since back_layout is the only view routed to this handler in this
        // binding.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    // The id here is refreshLayout rather than an underscored name, so the lookup must match this
    // layout's own spelling exactly or it throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy stays usable while unbind clears this.target.
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.recyclerview = null;
    target.none = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    // Nulled last so a second unbind call is caught by the check at the top.
    this.target = null;
  }
}
