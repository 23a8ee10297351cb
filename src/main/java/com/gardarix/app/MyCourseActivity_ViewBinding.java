/*
 * Connects MyCourseActivity to its views with ButterKnife. The constructor looks up each view by
 * id in source and assigns it to the matching package-visible field. It also gives the six
 * clickable views a debouncing click listener that forwards to target.onViewClicked. Those six
 * views are held here so unbind can detach their listeners, after which unbind nulls every field
 * it set and clears target, so it can succeed only once.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Generic over T so a subclass of MyCourseActivity can be bound by the same code.
 */
public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views held only so unbind can remove their click listeners.
   */
  private View view2131230772;

  private View view2131231355;

  private View view2131230853;

  private View view2131230851;

  private View view2131230995;

  private View view2131230827;

  public MyCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, naming the quoted field in the message, so a layout and a field that no longer match
    // fail here instead of later.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    // A clickable view is looked up once; the same instance is cast for the field, stored for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onViewClicked'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    view2131230772 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap on a tab does not start two loads.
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
    view2131231355 = view;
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
    view2131230853 = view;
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
    view2131230851 = view;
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
    // stuied_course is bound as a field only; no click listener is attached to it here.
    target.stuiedCourse = Utils.findRequiredViewAsType(source, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onViewClicked'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views once it is unbound.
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

    // Each listener is removed before its holder reference is dropped, so the views no longer call
    // back into target.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;

    this.target = null;
  }
}
