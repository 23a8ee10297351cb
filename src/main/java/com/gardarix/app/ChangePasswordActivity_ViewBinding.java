/*
 * The constructor stores six views of source in the target. Of these, back_layout and
 * password_preserve get debounced listeners that pass the tapped view to onClick, and those two
 * views are also kept here. unbind nulls the six target fields, detaches both listeners through
 * the kept views and then drops target, so a second unbind throws.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the change-password screen's views into ChangePasswordActivity fields and routes the
 * clicks of back_layout and password_preserve (the two ids its onClick switch names) to onClick.
 * unbind() undoes this and may run only once.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are held here because unbind nulls the matching target fields before
   * detaching their listeners.
   */
  private View viewBackLayout;

  private View viewPasswordPreserve;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description when the id is missing or the view has another class,
    // so a layout change shows up as soon as the screen binds.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // The three password fields get no listeners; only the views are bound.
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.passwordResumeLoad = Utils.findRequiredViewAsType(source, R.id.password_resume_load, "field 'passwordResumeLoad'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_preserve, "field 'passwordPreserve' and method 'onClick'");
    target.passwordPreserve = Utils.castView(view, R.id.password_preserve, "field 'passwordPreserve'", Button.class);
    viewPasswordPreserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.backLayout = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.passwordResumeLoad = null;
    target.passwordPreserve = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewPasswordPreserve.setOnClickListener(null);
    viewPasswordPreserve = null;

    // Nulling target makes the check at the top throw on any later call.
    this.target = null;
  }
}
