/*
 * Connects PostCourseActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each view by ID, casts it into the matching field and gives clickable views
 * a debouncing listener that forwards to onViewClicked. Those clickable views are also kept here,
 * so unbind can later remove their listeners and clear every field. Unbinding twice throws.
 */
package com.gardarix.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Bound to one activity instance at a time; the target reference is cleared on unbind.
 */
public class PostCourseActivity_ViewBinding<T extends PostCourseActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is what a second unbind detects.
   */
  protected T target;

  /**
   * Each clickable view is also held separately, so unbind can remove its listener after the
   * activity's fields are nulled.
   */
  private View backLayoutView;

  private View allRelatView;

  private View requiredRelatView;

  private View choosedRelatView;

  private View chooseTypeView;

  private View goOnView;

  private View cancelGoOnView;

  private View toChooseCourseView;

  /**
   * A view that cannot be found or has the wrong type makes the lookup throw, naming the field or
   * method in the message passed with it.
   */
  public PostCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener filters out rapid repeat clicks, then passes the view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field reference get a lookup and cast with no listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onViewClicked'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    allRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.required_relat, "field 'requiredRelat' and method 'onViewClicked'");
    target.requiredRelat = Utils.castView(view, R.id.required_relat, "field 'requiredRelat'", RelativeLayout.class);
    requiredRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choosed_relat, "field 'choosedRelat' and method 'onViewClicked'");
    target.choosedRelat = Utils.castView(view, R.id.choosed_relat, "field 'choosedRelat'", RelativeLayout.class);
    choosedRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.noneText = Utils.findRequiredViewAsType(source, R.id.none_text, "field 'noneText'", TextView.class);
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stuiedCourse = Utils.findRequiredViewAsType(source, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onViewClicked'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    cancelGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    // This view is only needed for clicks, so it gets a listener but is stored in no field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.to_choose_course, "method 'onViewClicked'");
    toChooseCourseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.all = null;
    target.tag1 = null;
    target.allRelat = null;
    target.required = null;
    target.tag2 = null;
    target.requiredRelat = null;
    target.choosed = null;
    target.tag3 = null;
    target.choosedRelat = null;
    target.type = null;
    target.down = null;
    target.chooseType = null;
    target.recyclerview = null;
    target.none = null;
    target.noneText = null;
    target.fotter = null;
    target.refreshLayout = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;

    // Listeners are removed from the stored views so they no longer reach the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    allRelatView.setOnClickListener(null);
    allRelatView = null;
    requiredRelatView.setOnClickListener(null);
    requiredRelatView = null;
    choosedRelatView.setOnClickListener(null);
    choosedRelatView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;
    cancelGoOnView.setOnClickListener(null);
    cancelGoOnView = null;
    toChooseCourseView.setOnClickListener(null);
    toChooseCourseView = null;

    // Clearing the target makes a later unbind fail.
    this.target = null;
  }
}
