/*
 * Binds ExamReportActivity's view fields from a source view by resource id and wires its two click
 * handlers to back() and lookParser(). butterknife's Utils lookups throw when a required view is
 * missing or has the wrong type. The two clickable views are kept in fields so that unbind can
 * detach their listeners. unbind then nulls every target field and finally target itself, so a
 * second call throws IllegalStateException.
 */
package com.gardarix.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollGridView;

public class ExamReportActivity_ViewBinding<T extends ExamReportActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so unbind can remove this view's click listener.
   */
  private View backLayoutView;

  private View lookParserView;

  @UiThread
  public ExamReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores further clicks until its re-enable post runs, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.paperTime = Utils.findRequiredViewAsType(source, R.id.paper_time, "field 'paperTime'", TextView.class);
    target.paperScore = Utils.findRequiredViewAsType(source, R.id.paper_score, "field 'paperScore'", TextView.class);
    target.paperAllScore = Utils.findRequiredViewAsType(source, R.id.paper_all_score, "field 'paperAllScore'", TextView.class);
    target.paperPass = Utils.findRequiredViewAsType(source, R.id.paper_pass, "field 'paperPass'", ImageView.class);
    target.answerGridView = Utils.findRequiredViewAsType(source, R.id.answer_grid_view, "field 'answerGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.look_parser, "field 'lookParser' and method 'lookParser'");
    target.lookParser = Utils.castView(view, R.id.look_parser, "field 'lookParser'", TextView.class);
    lookParserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookParser();
      }
    });
    // The tv1 to tv5 order fixes the indices the activity writes: 0 subjective score, 1 objective
    // score, 2 accuracy, 3 user score, 4 the question count sentence.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.paperName = null;
    target.paperTime = null;
    target.paperScore = null;
    target.paperAllScore = null;
    target.paperPass = null;
    target.answerGridView = null;
    target.lookParser = null;
    target.textViewList = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer hold the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    lookParserView.setOnClickListener(null);
    lookParserView = null;

    this.target = null;
  }
}
