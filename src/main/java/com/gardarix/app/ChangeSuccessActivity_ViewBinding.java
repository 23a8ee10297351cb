/*
 * Finds ChangeSuccessActivity's views by id with ButterKnife's Utils, stores them in the
 * activity's fields, and routes clicks on the back, right, look_jilu and go_on_change views to
 * onViewClicked through debouncing listeners. The four clickable views are kept so unbind can
 * detach their listeners; unbind then nulls every bound field and the target, and a second call
 * throws IllegalStateException.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeSuccessActivity_ViewBinding<T extends ChangeSuccessActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are retained only so unbind can remove their listeners.
   */
  private View view2131231361;

  private View view2131230785;

  private View view2131230996;

  private View view2131231123;

  public ChangeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if source lacks the id, so every listed
    // view must exist there.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.look_jilu, "field 'lookJilu' and method 'onViewClicked'");
    target.lookJilu = Utils.castView(view, R.id.look_jilu, "field 'lookJilu'", TextView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_change, "field 'goOnChange' and method 'onViewClicked'");
    target.goOnChange = Utils.castView(view, R.id.go_on_change, "field 'goOnChange'", TextView.class);
    view2131230996 = view;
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
    // The target is cleared at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.lookJilu = null;
    target.goOnChange = null;

    // Listeners are detached before the view references are dropped.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;

    this.target = null;
  }
}
