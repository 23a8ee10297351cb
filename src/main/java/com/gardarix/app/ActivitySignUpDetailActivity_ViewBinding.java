/*
 * Connects ActivitySignUpDetailActivity to its inflated layout. The constructor looks up each view
 * by id and assigns it to a target field. For the four tappable views it also installs a listener
 * that forwards the clicked view to onViewClicked. The tappable views are held in the *Click
 * fields so unbind() can clear their listeners and then null every target field, leaving the
 * activity with no view references.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ActivitySignUpDetailActivity's views and routes taps on back, intro_linear, qing_jia and sign_up
 * to onViewClicked(View). unbind() reverses this.
 */
public class ActivitySignUpDetailActivity_ViewBinding<T extends ActivitySignUpDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach this view's listener; the same applies to the three fields
   * below.
   */
  private View qingJiaClick;

  private View signUpClick;

  private View backClick;

  private View introLinearClick;

  public ActivitySignUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change fails here at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.liulan = Utils.findRequiredViewAsType(source, R.id.liulan, "field 'liulan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qing_jia, "field 'qingJia' and method 'onViewClicked'");
    target.qingJia = Utils.castView(view, R.id.qing_jia, "field 'qingJia'", TextView.class);
    qingJiaClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so onViewClicked must tell
        // the four apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.cancelSignUp = Utils.findRequiredViewAsType(source, R.id.cancel_sign_up, "field 'cancelSignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // back is a LinearLayout here, not an image; changing its type in the layout requires changing
    // the field too.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Linear = Utils.findRequiredViewAsType(source, R.id.Linear, "field 'Linear'", LinearLayout.class);
    // intro_linear gets a click handler but no field, so the activity cannot reach this view
    // directly.
    view = Utils.findRequiredView(source, R.id.intro_linear, "method 'onViewClicked'");
    introLinearClick = view;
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
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.img = null;
    target.count = null;
    target.time = null;
    target.address = null;
    target.liulan = null;
    target.qingJia = null;
    target.cancelSignUp = null;
    target.signUp = null;
    target.back = null;
    // Every view field set in the constructor is cleared here, eleven in all; a newly bound field
    // needs a matching line.
    target.Linear = null;

    // Removing the listeners drops the views' references to target after unbinding.
    qingJiaClick.setOnClickListener(null);
    qingJiaClick = null;
    signUpClick.setOnClickListener(null);
    signUpClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    introLinearClick.setOnClickListener(null);
    introLinearClick = null;

    this.target = null;
  }
}
