/*
 * Butterknife binder that connects OpinionFeedBackActivity's view fields to the layout and sends
 * clicks on the back and submit views to its onClick. The constructor finds each view by id, casts
 * it and stores it in the target. For the two clickable views it also attaches a
 * DebouncingOnClickListener and keeps a reference to the view. unbind uses those references to
 * remove the listeners and clears every field, and a second call to unbind throws.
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

public class OpinionFeedBackActivity_ViewBinding<T extends OpinionFeedBackActivity> implements Unbinder {
  /**
   * This is null after unbind, and unbind uses that to detect repeated calls.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131230785;

  private View view2131230978;

  public OpinionFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, so a missing view shows up at
    // bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // Butterknife's debouncing listener ignores clicks that come right after one already being
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackNumber = Utils.findRequiredViewAsType(source, R.id.feedback_number, "field 'feedbackNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton' and method 'onClick'");
    target.feedbackButton = Utils.castView(view, R.id.feedback_button, "field 'feedbackButton'", Button.class);
    view2131230978 = view;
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
    // Fails fast instead of clearing fields on an activity that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.feedbackContent = null;
    target.feedbackNumber = null;
    target.feedbackButton = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the target.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;

    this.target = null;
  }
}
