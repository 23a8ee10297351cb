/*
 * Connects ForgotPasswordActivity's @BindView fields and its onclick method to views in the layout
 * through ButterKnife. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target, and gives back_layout, get_sms_code and loging_complete_text a
 * DebouncingOnClickListener that forwards to target.onclick. unbind reverses this by clearing
 * every field and the three click listeners, and may be called only once.
 */
package com.gardarix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields keep the three clickable views, back_layout, get_sms_code and
   * loging_complete_text in that order, so unbind can detach their listeners.
   */
  private View view2131230785;

  private View view2131230993;

  private View view2131231120;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws with this description naming
    // the field and method, so the failure shows up at bind time.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // The debouncing wrapper ignores repeat clicks until it re-enables itself on the main thread,
    // then hands the tapped view to onclick, whose switch tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'smsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    view2131230993 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.userNameEdit = null;
    target.smsCodeEdit = null;
    target.getSmsCode = null;
    target.passWordEdit = null;
    target.passWordOnEdit = null;
    target.logingCompleteText = null;

    // Listeners are removed through the kept views, since the target's own fields were already
    // cleared above.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;

    this.target = null;
  }
}
