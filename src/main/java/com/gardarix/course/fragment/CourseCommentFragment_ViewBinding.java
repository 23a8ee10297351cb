/*
 * Connects CourseCommentFragment's view fields to the views found by id under the given root, and
 * sends share image clicks to onViewClicked. The constructor has to run before the fragment uses
 * any of these fields. unbind nulls the fields and removes the click listener; calling it a second
 * time throws IllegalStateException because target is already null.
 */
package com.gardarix.course.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import com.gardarix.utils.TListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCommentFragment_ViewBinding<T extends CourseCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener even though the target's shareImage field is cleared
   * first.
   */
  private View shareImageView;

  public CourseCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", TListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'editText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.share_image, "field 'shareImage'", ImageView.class);
    shareImageView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so one tap opens one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;
    target.shareImage = null;
    target.collectImage = null;
    target.commentNum = null;
    target.nullText = null;
    target.refreshLayout = null;

    shareImageView.setOnClickListener(null);
    shareImageView = null;

    this.target = null;
  }
}
