/*
 * Butter Knife binding for AboutActivity: the constructor looks up each view in source, assigns
 * the activity's package-level fields and attaches debouncing click listeners that call
 * onViewClicked and welcome; unbind undoes all of it and can run only once.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view2131230785;

  private View view2131231582;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and uses the description string in its error,
    // so the layout must contain back_layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // The view is kept so unbind can detach its listener.
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked();
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.welcome_layout, "field 'welcomeLayout' and method 'welcome'");
    target.welcomeLayout = Utils.castView(view, R.id.welcome_layout, "field 'welcomeLayout'", LinearLayout.class);
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.welcome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.versionText = null;
    target.welcomeLayout = null;

    // The listeners capture target, so removing them stops the views from holding references into
    // the activity after unbinding.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;

    this.target = null;
  }
}
