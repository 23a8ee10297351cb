/*
 * Binds the eleven view fields of ParserFragment to views in the source layout through
 * ButterKnife. These are the question title, the option list, the two answer layouts and their
 * texts, the result image, and the analysis layout and text. Each lookup fails with an error
 * naming its field when the id is missing or the view has another type. unbind clears the same
 * eleven fields and the target, after which a second call throws IllegalStateException.
 */
package com.gardarix.exam.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollListView;

public class ParserFragment_ViewBinding<T extends ParserFragment> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order, so a failed lookup stops binding and leaves the earlier fields
   * already set.
   */
  public ParserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
    target.optionListView = Utils.findRequiredViewAsType(source, R.id.option_list_view, "field 'optionListView'", NoScrollListView.class);
    target.option_answer_layout = Utils.findRequiredViewAsType(source, R.id.option_answer_layout, "field 'option_answer_layout'", LinearLayout.class);
    target.optionRightAnswer = Utils.findRequiredViewAsType(source, R.id.option_right_answer, "field 'optionRightAnswer'", TextView.class);
    target.myAnswerLayout = Utils.findRequiredViewAsType(source, R.id.my_answer_layout, "field 'myAnswerLayout'", LinearLayout.class);
    target.myAnswer = Utils.findRequiredViewAsType(source, R.id.my_answer, "field 'myAnswer'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.discuss_answer_layout = Utils.findRequiredViewAsType(source, R.id.discuss_answer_layout, "field 'discuss_answer_layout'", LinearLayout.class);
    target.discussAnswer = Utils.findRequiredViewAsType(source, R.id.discuss_answer, "field 'discussAnswer'", TextView.class);
    target.questionParserLayout = Utils.findRequiredViewAsType(source, R.id.question_parser_layout, "field 'questionParserLayout'", LinearLayout.class);
    target.questionParser = Utils.findRequiredViewAsType(source, R.id.question_parser, "field 'questionParser'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionName = null;
    target.optionListView = null;
    target.option_answer_layout = null;
    target.optionRightAnswer = null;
    target.myAnswerLayout = null;
    target.myAnswer = null;
    target.rightImage = null;
    target.discuss_answer_layout = null;
    target.discussAnswer = null;
    target.questionParserLayout = null;
    target.questionParser = null;

    this.target = null;
  }
}
