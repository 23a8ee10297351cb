/*
 * Binds MineDownLoadedActivity's view fields to views in the layout and routes clicks on four of
 * them to onViewClicked. The constructor looks up each id in source with the required-view helpers
 * and casts the result to the field's type. For back_layout, right_layout, select_all and
 * btn_delete it also keeps the view and sets a debouncing listener that passes the clicked view
 * on, so onViewClicked can switch on its id. unbind clears the fields, removes those four
 * listeners and drops the target, so a second call throws.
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

public class MineDownLoadedActivity_ViewBinding<T extends MineDownLoadedActivity> implements Unbinder {
  /**
   * Activity that receives the bindings; null after unbind.
   */
  protected T target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View backLayoutView;

  private View rightLayoutView;

  private View selectAllView;

  private View btnDeleteView;

  public MineDownLoadedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler_ed id fills the listViewEd field.
    target.listViewEd = Utils.findRequiredViewAsType(source, R.id.recycler_ed, "field 'listViewEd'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.chooseed = Utils.findRequiredViewAsType(source, R.id.chooseed, "field 'chooseed'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    // btn_delete is bound as a TextView; the activity drives it through setEnabled,
    // setBackgroundResource and setTextColor.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'llMycollectionBottomDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check makes a repeated unbind fail instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listViewEd = null;
    target.none = null;
    target.chooseed = null;
    target.tvSelectNum = null;
    target.selectAll = null;
    target.btnDelete = null;
    target.llMycollectionBottomDialog = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    this.target = null;
  }
}
