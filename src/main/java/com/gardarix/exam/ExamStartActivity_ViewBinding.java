/*
 * Binds ExamStartActivity's views from the given root through Butter Knife's Utils, which throw
 * with a descriptive message when a required id is missing or has the wrong type. back_layout,
 * null_view and sheet_submit get debouncing click listeners that forward to target.onViewClicked.
 * checkBoxList is built with the sheet toggle first and the submit toggle second, and the activity
 * relies on that order. unbind clears every field and listener, and can run only once.
 */
package com.gardarix.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollGridView;

public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {

	/**
	 * Held until unbind; null afterwards marks the bindings as cleared.
	 */
	protected T target;

	/**
	 * The three clickable views are kept so unbind can remove the listeners set on them.
	 */
	private View backLayoutView;
	private View nullViewClickView;
	private View sheetSubmitView;

	public ExamStartActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View back_layout;
		// The description names both the field and the handler method, for the exception thrown
		// when the id is missing.
		back_layout = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
		target.backLayout = Utils.castView(back_layout, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
		backLayoutView = back_layout;
		// The debouncing listener ignores a click that follows another in quick succession, so one
		// tap does not call onViewClicked twice.
		back_layout.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
		target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
		target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
		target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
		target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
		target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

		View null_view;
		null_view = Utils.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
		target.nullView = null_view;
		nullViewClickView = null_view;
		null_view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
		target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);

		View sheet_submit;
		sheet_submit = Utils.findRequiredView(source, R.id.sheet_submit, "field 'sheetSubmit' and method 'onViewClicked'");
		target.sheetSubmit = Utils.castView(sheet_submit, R.id.sheet_submit, "field 'sheetSubmit'", TextView.class);
		sheetSubmitView = sheet_submit;
		sheet_submit.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The argument order fixes the indexes: 0 is sheet_button and 1 is submit_button.
		target.checkBoxList = Utils.listOf(
			Utils.findRequiredViewAsType(source, R.id.sheet_button, "field 'checkBoxList'", CheckBox.class), 
			Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'checkBoxList'", CheckBox.class));
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backLayout = null;
		target.titleText = null;
		target.rightText = null;
		target.questionType = null;
		target.currentQuestionPosition = null;
		target.totalQuestionPosition = null;
		target.currentQuestionsPosition = null;
		target.totalQuestionsPosition = null;
		target.viewPager = null;
		target.nullView = null;
		target.sheetLayout = null;
		target.sheetGridView = null;
		target.sheetSubmit = null;
		target.checkBoxList = null;

		// Removing the listeners drops their references to the target activity.
		backLayoutView.setOnClickListener(null);
		backLayoutView = null;
		nullViewClickView.setOnClickListener(null);
		nullViewClickView = null;
		sheetSubmitView.setOnClickListener(null);
		sheetSubmitView = null;

		this.target = null;
	}
}
