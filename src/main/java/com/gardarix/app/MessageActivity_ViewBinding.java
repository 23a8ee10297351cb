/*
 * Connects MessageActivity's annotated fields to views found under the given source view and sends
 * clicks on four of them to onViewClicked. The constructor does every lookup and listener setup
 * once, and unbind reverses it by nulling each field, detaching the four listeners and dropping
 * target. Clickable views are kept in the four view fields because unbind needs them after the
 * activity's own references are cleared.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of the four view fields keeps a view that got a click listener so unbind can remove it
   * later.
   */
  private View view2131230816;

  private View view2131230815;

  private View view2131231402;

  private View view2131230785;

  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup; the view is stored in its own field before the next lookup
    // overwrites this local.
    View view;
    // The description text names the field and method that depend on this view, for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_editor, "field 'mBtnEditor' and method 'onViewClicked'");
    target.mBtnEditor = Utils.castView(view, R.id.btn_editor, "field 'mBtnEditor'", TextView.class);
    view2131230816 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely; the real click
    // is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerview'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.chooseed, "field 'tv'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set on target is nulled, so the activity holds no views after
    // unbinding.
    target.mBtnEditor = null;
    target.mRecyclerview = null;
    target.tv = null;
    target.mTvSelectNum = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mLlMycollectionBottomDialog = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.nullText = null;
    target.refreshLayout = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity referenced.
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
