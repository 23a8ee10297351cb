/*
 * Finds BindingPhoneEmailActivity's views by id under the source view and assigns them to its
 * fields. It gives the back layout, code button and confirm button one debounced listener each,
 * and every listener forwards the clicked view to onclick, which switches on its id. The three
 * clickable views are also kept privately so that unbind can remove their listeners. unbind then
 * nulls every field and target, and a second call throws.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindingPhoneEmailActivity_ViewBinding<T extends BindingPhoneEmailActivity> implements Unbinder {
  /**
   * Null after unbind, which is what the repeat-unbind check relies on.
   */
  protected T target;

  /**
   * Each saved clickable view exists only so unbind can clear its listener.
   */
  private View backLayoutView;

  private View getCodeButtonView;

  private View confirmButtonView;

  public BindingPhoneEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The clicked view is passed on, because onclick decides what to do from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_Edit, "field 'inputEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode_button, "field 'getCodeButton' and method 'onclick'");
    target.getCodeButton = Utils.castView(view, R.id.getCode_button, "field 'getCodeButton'", TextView.class);
    getCodeButtonView = view;
    // Debouncing limits repeated taps to one onclick call per burst. The isCountdown flag in
    // onclick blocks further code requests after a successful send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onclick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // Confirm also goes through onclick, where the type extra decides between the phone and the
    // e-mail bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.inputEdit = null;
    target.codeEdit = null;
    target.getCodeButton = null;
    target.confirmButton = null;
    target.messageLayout = null;

    // Listeners are removed before the references are dropped, so none of the views keeps the
    // activity reachable.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    getCodeButtonView.setOnClickListener(null);
    getCodeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
