/*
 * Binds a MyGradeActivity to its layout. The constructor fills seventeen view fields by id under
 * source. It also routes taps on three views, back, grade_rule and pai_hang, to one
 * onViewClicked(View) handler. pai_hang gets a listener but no field, so it is reachable only
 * through paiHangClick. unbind, called once, nulls the seventeen fields, detaches all three
 * listeners, and drops target. A missing id or a wrong view class makes the constructor throw.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds MyGradeActivity's views and routes taps on back, grade_rule and pai_hang to
 * onViewClicked(View).
 */
public class MyGradeActivity_ViewBinding<T extends MyGradeActivity> implements Unbinder {
  /**
   * Held until the end of unbind; its becoming null is what the second-call check detects.
   */
  protected T target;

  /**
   * Kept because target.back is nulled in unbind before the listener is detached from this view.
   */
  private View backClick;

  private View gradeRuleClick;

  /**
   * pai_hang has no field on target, so this is the only reference unbind has for removing its
   * listener.
   */
  private View paiHangClick;

  public MyGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // An untyped lookup lets the one instance both fill target.back and take the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the shared handler can tell back, grade_rule and pai_hang
        // apart, for instance by id.
        target.onViewClicked(p0);
      }
    });
    target.paiming = Utils.findRequiredViewAsType(source, R.id.paiming, "field 'paiming'", TextView.class);
    target.paimingMiaoshu = Utils.findRequiredViewAsType(source, R.id.paiming_miaoshu, "field 'paimingMiaoshu'", TextView.class);
    target.askGrade = Utils.findRequiredViewAsType(source, R.id.ask_grade, "field 'askGrade'", TextView.class);
    target.allGrade = Utils.findRequiredViewAsType(source, R.id.all_grade, "field 'allGrade'", TextView.class);
    target.taskGrade = Utils.findRequiredViewAsType(source, R.id.task_grade, "field 'taskGrade'", TextView.class);
    target.chooseCourseGrade = Utils.findRequiredViewAsType(source, R.id.choose_course_grade, "field 'chooseCourseGrade'", TextView.class);
    target.monthGrade = Utils.findRequiredViewAsType(source, R.id.month_grade, "field 'monthGrade'", TextView.class);
    target.yearGrade = Utils.findRequiredViewAsType(source, R.id.year_grade, "field 'yearGrade'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The fotter view must be a ClassicsFooter, or the cast fails and construction throws.
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The lookups are independent, so grade_rule being found after the other fields changes
    // nothing except which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.grade_rule, "field 'gradeRule' and method 'onViewClicked'");
    target.gradeRule = Utils.castView(view, R.id.grade_rule, "field 'gradeRule'", TextView.class);
    gradeRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    // The description names only the method because pai_hang is bound to a handler, not to a
    // field.
    view = Utils.findRequiredView(source, R.id.pai_hang, "method 'onViewClicked'");
    paiHangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps target usable while this.target is cleared at the end.
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.paiming = null;
    target.paimingMiaoshu = null;
    target.askGrade = null;
    target.allGrade = null;
    target.taskGrade = null;
    target.chooseCourseGrade = null;
    target.monthGrade = null;
    target.yearGrade = null;
    target.recyclerview = null;
    target.none = null;
    target.liear = null;
    target.refreshLayout = null;
    target.fotter = null;
    target.title = null;
    target.gradeRule = null;
    target.linear1 = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backClick.setOnClickListener(null);
    backClick = null;
    gradeRuleClick.setOnClickListener(null);
    gradeRuleClick = null;
    // pai_hang is detached here even though no target field was nulled for it above.
    paiHangClick.setOnClickListener(null);
    paiHangClick = null;

    // Cleared last so any later unbind call fails the null check.
    this.target = null;
  }
}
