/*
 * Binding runs in layout order: each required id under source is resolved and written into the
 * activity, and four views also get a debounced listener that forwards the tap to onViewClicked.
 * The listening views are held in this object so unbind can detach them; all_choose has no
 * activity field to reach it through. unbind clears the eleven fields, then the four listeners,
 * then target, and a call after that throws.
 */
package com.gardarix.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.widget.NoScrollExpandableListView;

/**
 * Looks up each view of DownloadCourseActivity by id, stores it in the matching field, and routes
 * back_layout, all_choose, download_edit and download_list to onViewClicked. unbind undoes all of
 * it.
 */
public class DownloadCourseActivity_ViewBinding<T extends DownloadCourseActivity> implements Unbinder {
  /**
   * Set once by the constructor; unbind reads null here as a binding already cleared.
   */
  protected T target;

  private View backLayoutView;

  private View allChooseView;

  private View downloadEditView;

  private View downloadListView;

  public DownloadCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Resolved untyped so the same view serves the backLayout field, the listener and
    // backLayoutView; castView then throws unless it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so one handler receives back_layout, all_choose,
        // download_edit and download_list alike.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // Throws IllegalStateException if list_view is missing or is not a NoScrollExpandableListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", NoScrollExpandableListView.class);
    // all_choose has no field. It holds choose_img and all_choose_text, and a tap anywhere on it
    // toggles the selection.
    view = Utils.findRequiredView(source, R.id.all_choose, "method 'onViewClicked'");
    allChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    target.allChooseText = Utils.findRequiredViewAsType(source, R.id.all_choose_text, "field 'allChooseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_edit, "field 'downloadEdit' and method 'onViewClicked'");
    target.downloadEdit = Utils.castView(view, R.id.download_edit, "field 'downloadEdit'", TextView.class);
    downloadEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted names only feed the exception message; binding goes by R.id.download_list and the
    // field assignment.
    view = Utils.findRequiredView(source, R.id.download_list, "field 'download_list' and method 'onViewClicked'");
    target.download_list = Utils.castView(view, R.id.download_list, "field 'download_list'", TextView.class);
    downloadListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kongjian = Utils.findRequiredViewAsType(source, R.id.kongjian, "field 'kongjian'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.mListView = null;
    target.chooseImg = null;
    target.allChooseText = null;
    target.downloadEdit = null;
    target.download_list = null;
    target.kongjian = null;

    // Listeners are removed through the held views; the fields cleared above would give no way
    // back to all_choose.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    allChooseView.setOnClickListener(null);
    allChooseView = null;
    downloadEditView.setOnClickListener(null);
    downloadEditView = null;
    downloadListView.setOnClickListener(null);
    downloadListView = null;

    // Nulled last; from here the constructor's target lives on only in listeners already detached
    // above.
    this.target = null;
  }
}
