/*
 * Wires the settings layout to a SettingActivity. The constructor looks up each required view by
 * id and stores it in the target's field. Each clickable view gets a debouncing listener that
 * forwards to onViewClicked(View), where the activity tells the clicks apart by view id. The
 * clickable views are also kept in this object's own fields, because unbind() still needs them
 * after the target's fields are cleared. The constructor runs on the UI thread after the layout is
 * set, and unbind() reverses everything in a single call.
 */
package com.gardarix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the settings screen's views into SettingActivity fields and routes the clicks of its
 * @OnClick ids (back, feedback, about, cache, logout, version check, manual) to onViewClicked.
 * unbind() undoes this and may run only once.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  /**
   * The clicked views are kept so unbind() can remove their listeners.
   */
  private View viewBackLayout;

  private View viewFeedback;

  private View viewAbout;

  private View viewClearData;

  private View viewExitProgram;

  /**
   * version_jiance and shouce have no field in the target, so this binding holds the only
   * reference to those two views.
   */
  private View viewVersionJiance;

  private View viewShouce;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout edit that drops one of these ids therefore fails at binding time, not later
    // with a null field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // Views that are both a field and a click source are found once as a plain View and then cast
    // for the field. The description string names both uses, so the error for a missing id points
    // at both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity must switch
        // on p0's id to act.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_data, "field 'clearData' and method 'onViewClicked'");
    target.clearData = Utils.castView(view, R.id.clear_data, "field 'clearData'", RelativeLayout.class);
    viewClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_program, "field 'exitProgram' and method 'onViewClicked'");
    target.exitProgram = Utils.castView(view, R.id.exit_program, "field 'exitProgram'", TextView.class);
    viewExitProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // data is display-only: it gets no listener, so unbind() only nulls its field.
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    // Only a listener is bound for this id, but findRequiredView still throws if version_jiance is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.version_jiance, "method 'onViewClicked'");
    viewVersionJiance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouce, "method 'onViewClicked'");
    viewShouce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy means the null check and the clearing below act on the same reference.
    T target = this.target;
    // A second unbind() call fails here because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields releases the view hierarchy; the activity must not touch these
    // fields after unbind().
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.backLayout = null;
    target.feedback = null;
    target.about = null;
    target.clearData = null;
    target.exitProgram = null;
    target.data = null;

    // Removing the listeners stops the views from holding the target after unbinding.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
    viewExitProgram.setOnClickListener(null);
    viewExitProgram = null;
    viewVersionJiance.setOnClickListener(null);
    viewVersionJiance = null;
    viewShouce.setOnClickListener(null);
    viewShouce = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
