/*
 * Connects LoginActivity's annotated fields to views found in source and sends clicks on five of
 * them to target.onclick through DebouncingOnClickListener. The constructor looks up each view by
 * id with Utils.findRequiredView or findRequiredViewAsType and keeps each clickable view in a
 * field, so unbind can later remove its listener. unbind may run only once: it clears every bound
 * field of the target, detaches the five listeners and drops the target.
 */
package com.gardarix.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value means the bindings were
   * already released, and unbind rejects that with IllegalStateException.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view: the login, forgot-password, back, SMS-code
   * and mode-toggle views. unbind uses them to remove the listeners.
   */
  private View view2131231121;

  private View view2131230986;

  private View view2131231118;

  private View view2131231119;

  private View view2131230993;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.zhangHaoEdit = Utils.findRequiredViewAsType(source, R.id.zhanghao_edit, "field 'zhangHaoEdit'", EditText.class);
    target.userPasswordEdit = Utils.findRequiredViewAsType(source, R.id.user_password_edit, "field 'userPasswordEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
    target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", CheckBox.class);
    // For clickable views, findRequiredView and castView are called separately, because the view
    // is needed both for the field and for its listener. The message string names the field and
    // method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.forgot_psw_text, "field 'forgotPswText' and method 'onclick'");
    target.forgotPswText = Utils.castView(view, R.id.forgot_psw_text, "field 'forgotPswText'", TextView.class);
    view2131230986 = view;
    // Clicks reach onclick only through the debouncing listener, never directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loging_text, "field 'logingText' and method 'onclick'");
    target.logingText = Utils.castView(view, R.id.loging_text, "field 'logingText'", TextView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_left_my, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left_my, "field 'loginBackLeft'", LinearLayout.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.linearYzm = Utils.findRequiredViewAsType(source, R.id.linear_yzm, "field 'linearYzm'", LinearLayout.class);
    target.linearPassword = Utils.findRequiredViewAsType(source, R.id.linear_password, "field 'linearPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzm, "field 'loginYzm' and method 'onclick'");
    target.loginYzm = Utils.castView(view, R.id.login_yzm, "field 'loginYzm'", TextView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.domainEdit = Utils.findRequiredViewAsType(source, R.id.domain_edit, "field 'domainEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.zhangHaoEdit = null;
    target.userPasswordEdit = null;
    target.yzmEdit = null;
    target.passwordImage = null;
    target.forgotPswText = null;
    target.logingText = null;
    target.loginBackLeft = null;
    target.linearYzm = null;
    target.linearPassword = null;
    target.getSmsCode = null;
    target.loginYzm = null;
    target.domainEdit = null;

    // Removing the listeners means the views no longer hold listeners that reference the target.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;

    this.target = null;
  }
}
