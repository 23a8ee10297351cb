/*
 * Looks up each view of ExamActivity in source by id and stores it in the activity's fields,
 * checking its type on the way; the back_layout view also gets a click listener that calls back().
 * unbind() clears the same fields and the listener in turn, then drops target, which is what makes
 * a second call fail.
 */
package com.gardarix.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ExamActivity's views by id and wires the back click to back(); unbind releases them.
 */
public class ExamActivity_ViewBinding<T extends ExamActivity> implements Unbinder {
  /**
   * Null after unbind(); the null check at the start of unbind() relies on this.
   */
  protected T target;

  /**
   * Kept only so unbind() can take the click listener off back_layout again.
   */
  private View backLayoutView;

  @UiThread
  public ExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back_layout is fetched once as a plain View and then cast, because the same instance serves
    // both as the typed field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the listener still reaches the
        // activity after unbind() unless it is removed there.
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Order fixes indices 0 to 4 read by getUserExamInfo: ranking, passed, joined, proportion and
    // average.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.exam_ranking, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_pass, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_join, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_proportion, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exam_average, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.textViewList = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
