/*
 * Fills the screen's title, back layout, text input and submit button from source. Clicks on
 * back_layout and feedback_button go to the target's single onClick, which receives the clicked
 * view to tell them apart. Each clickable view is also kept in this binding so unbind can detach
 * both listeners after nulling the target's fields; target is cleared last.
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

/**
 * Binds QingJiaActivity's @BindView fields; back_layout and feedback_button call onClick(View), its
 * @OnClick list.
 */
public class QingJiaActivity_ViewBinding<T extends QingJiaActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept by the binding itself, because target.backLayout and target.feedbackButton are
   * already null when unbind reaches the listeners.
   */
  private View backLayoutClick;

  private View feedbackButtonClick;

  public QingJiaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton' and method 'onClick'");
    target.feedbackButton = Utils.castView(view, R.id.feedback_button, "field 'feedbackButton'", Button.class);
    feedbackButtonClick = view;
    // Same debounced path as back_layout; both listeners capture the same target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.backLayout = null;
    target.feedbackContent = null;
    target.feedbackButton = null;

    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    feedbackButtonClick.setOnClickListener(null);
    feedbackButtonClick = null;

    this.target = null;
  }
}
