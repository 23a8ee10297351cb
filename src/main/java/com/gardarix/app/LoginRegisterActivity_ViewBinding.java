/*
 * Binds three views of LoginRegisterActivity by id and routes a click on each to the activity's
 * single onclick method. Each click passes the clicked view along, so onclick can switch on its
 * id. Every lookup in the constructor is required, so a missing id fails the whole binding. unbind
 * nulls the fields, detaches all three listeners and clears the target. A repeat unbind throws.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep each clicked view so unbind can remove its listener.
   */
  private View view2131231117;

  private View view2131230994;

  private View view2131230999;

  public LoginRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_back_left, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left, "field 'loginBackLeft'", LinearLayout.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, since onclick decides what to do from its id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_loging_text, "field 'goLogingText' and method 'onclick'");
    target.goLogingText = Utils.castView(view, R.id.go_loging_text, "field 'goLogingText'", TextView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_registered_button, "field 'goRegisteredButton' and method 'onclick'");
    target.goRegisteredButton = Utils.castView(view, R.id.go_registered_button, "field 'goRegisteredButton'", TextView.class);
    view2131230999 = view;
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
    // target is null once bindings are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginBackLeft = null;
    target.goLogingText = null;
    target.goRegisteredButton = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;

    this.target = null;
  }
}
