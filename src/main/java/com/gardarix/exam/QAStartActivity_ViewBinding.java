/*
 * Connects QAStartActivity's annotated fields and click methods to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id, stores it in the matching
 * field of target and, for the four clickable views, attaches a listener that calls back, hide,
 * showSheet or submit. unbind must be called after the constructor and only once; it clears the
 * fields and the listeners.
 */
package com.gardarix.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollGridView;

public class QAStartActivity_ViewBinding<T extends QAStartActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that got a click listener, kept so that unbind can
   * detach it.
   */
  private View view2131230785;

  private View view2131231360;

  private View view2131231322;

  private View view2131231414;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has the wrong type,
   * so the layout must contain every bound view.
   */
  public QAStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    // One lookup serves both the field and the click method, and the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // DebouncingOnClickListener ignores further clicks that come right after one has been handled,
    // so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'showSheet'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSheet();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.qa_start, "field 'qaStart' and method 'submit'");
    target.qaStart = Utils.castView(view, R.id.qa_start, "field 'qaStart'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sheet_layout, "field 'sheetLayout' and method 'hide'");
    target.sheetLayout = Utils.castView(view, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.viewPager = null;
    target.qaStart = null;
    target.sheetLayout = null;
    target.sheetGridView = null;

    // Detaching the listeners drops their references to target, so the bound views no longer call
    // into the activity.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;

    this.target = null;
  }
}
