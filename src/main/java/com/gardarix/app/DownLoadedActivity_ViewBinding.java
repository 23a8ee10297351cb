/*
 * Connects DownLoadedActivity to its layout by looking up each required view by id and storing it
 * in the matching activity field. Five of those views get debounced click listeners that all route
 * to onViewClicked, which then branches on the view id. The constructor must run before the
 * activity reads its view fields, and unbind reverses it by nulling every field and detaching each
 * listener.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.widget.NoScrollListView;

/**
 * Generic over the activity type so the same binding also serves its subclasses.
 */
public class DownLoadedActivity_ViewBinding<T extends DownLoadedActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131230785;

  private View view2131231113;

  private View view2131231361;

  private View view2131231402;

  private View view2131230815;

  public DownLoadedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception naming the field and method when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // The debouncing listener ignores a repeat click that arrives right after another, so rapid
    // taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.load_more_course, "field 'addMoreCourse' and method 'onViewClicked'");
    target.addMoreCourse = Utils.castView(view, R.id.load_more_course, "field 'addMoreCourse'", LinearLayout.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.chooseed = Utils.findRequiredViewAsType(source, R.id.chooseed, "field 'chooseed'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'llMycollectionBottomDialog'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.addMoreCourse = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.chooseed = null;
    target.tvSelectNum = null;
    target.selectAll = null;
    target.btnDelete = null;
    target.llMycollectionBottomDialog = null;
    target.none = null;

    // Detaching the listeners drops their references to the activity, and the fields are nulled
    // afterwards.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;

    this.target = null;
  }
}
