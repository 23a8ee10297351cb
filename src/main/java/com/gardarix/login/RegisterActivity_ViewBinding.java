/*
 * Connects RegisterActivity's layout to its fields and click handling. The constructor looks up
 * each view by id in source, casts it, stores it in the activity, and gives the four clickable
 * views a DebouncingOnClickListener that forwards to target.onclick. unbind reverses this by
 * nulling the activity's fields and detaching the listeners. unbind may run only once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.gardarix.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the code button, submit text, back area and agreement text as assigned
   * in the constructor, so unbind can remove their click listeners.
   */
  private View view2131230993;

  private View view2131231120;

  private View view2131231117;

  private View view2131230763;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is absent or the view has
    // another type, so the layout and the field types must agree.
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'smsCodeEdit'", EditText.class);
    // One lookup serves both the field and the click handler; the same View is cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    view2131230993 = view;
    // All four listeners call the same onclick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.passWordOnEdit = Utils.findRequiredViewAsType(source, R.id.passWord_on_edit, "field 'passWordOnEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loging_complete_text, "field 'logingCompleteText' and method 'onclick'");
    target.logingCompleteText = Utils.castView(view, R.id.loging_complete_text, "field 'logingCompleteText'", TextView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_left, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left, "field 'loginBackLeft'", LinearLayout.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText2' and method 'onclick'");
    target.agreementText2 = Utils.castView(view, R.id.agreementText, "field 'agreementText2'", TextView.class);
    view2131230763 = view;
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

    target.userNameEdit = null;
    target.smsCodeEdit = null;
    target.getSmsCode = null;
    target.passWordEdit = null;
    target.passWordOnEdit = null;
    target.logingCompleteText = null;
    target.loginBackLeft = null;
    target.checkBox = null;
    target.agreementText2 = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;

    this.target = null;
  }
}
