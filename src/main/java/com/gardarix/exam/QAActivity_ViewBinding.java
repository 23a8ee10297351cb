/*
 * Every lookup throws on a missing or mistyped id, so the layout passed as source must hold
 * back_layout as a LinearLayout plus title_text, magic_indicator and view_pager, and the binding
 * is unusable if any of them is absent.
 */
package com.gardarix.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds QAActivity's views by id and wires the back_layout click to onclick(View); unbind
 * releases them.
 */
public class QAActivity_ViewBinding<T extends QAActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  @UiThread
  public QAActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is back_layout itself, so onclick receives the clicked view and can branch on it.
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Taking the listener off stops back_layout from keeping the activity reachable through the
    // anonymous listener.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
