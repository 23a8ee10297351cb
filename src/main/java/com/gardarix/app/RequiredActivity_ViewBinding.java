/*
 * Looks up the title text, MagicIndicator, ViewPager and back layout under source and writes them
 * into the target. It throws IllegalStateException if any id is missing or holds a view of the
 * wrong class. back_layout's debounced listener forwards the clicked view to the target's onclick.
 * unbind nulls the four fields, detaches the listener through its own copy of the view and clears
 * target, so a second call throws.
 */
package com.gardarix.app;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds RequiredActivity's @BindView fields; back_layout calls onclick(View), whose switch handles it.
 */
public class RequiredActivity_ViewBinding<T extends RequiredActivity> implements Unbinder {
  protected T target;

  /**
   * Copy of the back layout view that outlives target.backLayout during unbind.
   */
  private View backLayoutClick;

  public RequiredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.backLayout = null;

    // Detaching the listener releases the target it captured.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
