/*
 * Finds the exam screen's header, question counters, pager and submit button by resource ID in a
 * source view and assigns them to the target activity. It also routes clicks on the back layout
 * and the submit button to onViewClicked through debouncing listeners. unbind nulls every field,
 * detaches both listeners and clears the target, and a second call throws.
 */
package com.gardarix.app;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseExamActivity_ViewBinding<T extends CourseExamActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind and is checked by unbind to reject a repeat
   * call.
   */
  protected T target;

  /**
   * Keeps the back layout so that unbind can remove its listener.
   */
  private View view2131230785;

  /**
   * Keeps the submit button so that unbind can remove its listener.
   */
  private View view2131231473;

  /**
   * Each required lookup throws, naming the field, if source has no view with that ID or if the
   * view has another type.
   */
  public CourseExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched uncast first because it also receives a listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which tells the sources apart by the clicked view's
        // ID.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // The title line is stored as a plain View, so no cast is needed.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", TextView.class);
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.titleLine = null;
    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.viewPager = null;
    target.submitButton = null;

    // Detaching the listeners stops clicks from reaching a target whose fields have been cleared.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;

    this.target = null;
  }
}
