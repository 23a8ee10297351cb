/*
 * Binds MyCollectActivity's view fields from a source view and routes four clickable views to its
 * onclick method. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the target. For back_layout, edit, all_select and delect it also installs a
 * debouncing click listener and keeps the view so the listener can be removed later. unbind
 * reverses this by nulling every bound field, detaching those listeners and dropping the target,
 * so it may be called only once.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.utils.TListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept reference to back_layout so unbind can remove its click listener.
   */
  private View view2131230785;

  /**
   * Kept reference to the edit view so unbind can remove its click listener.
   */
  private View view2131230954;

  /**
   * Kept reference to the all_select view so unbind can remove its click listener.
   */
  private View view2131230774;

  /**
   * Kept reference to the delect view so unbind can remove its click listener.
   */
  private View view2131230914;

  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the source view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the clicked
    // view to target.onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onclick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onclick'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", TextView.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onclick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", TextView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'courseListView'", TListView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.nullText = null;
    target.edit = null;
    target.allSelect = null;
    target.delect = null;
    target.courseListView = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.linear = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept references because the target fields were nulled
    // above.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;

    this.target = null;
  }
}
