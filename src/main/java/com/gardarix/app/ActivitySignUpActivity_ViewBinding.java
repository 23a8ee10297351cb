/*
 * The constructor looks up six views in source, stores them in the target's fields and attaches a
 * listener to two of them, keeping those two views in fields of its own. unbind then nulls the six
 * target fields, detaches both listeners and drops target, so the binding can be cleared only
 * once.
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ActivitySignUpActivity's views from activity_sign_up and routes taps on back and sign_up to
 * onViewClicked(View). unbind() reverses this.
 */
public class ActivitySignUpActivity_ViewBinding<T extends ActivitySignUpActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this.
   */
  protected T target;

  /**
   * Kept apart from target.back because unbind nulls that field before it detaches the listener.
   */
  private View backClick;

  private View signUpClick;

  public ActivitySignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout has no back view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and sign_up share onViewClicked and pass the tapped view, so the activity tells
        // them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpClick = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.recyclerview = null;
    target.img = null;
    target.title = null;
    target.time = null;
    target.signUp = null;

    // Detached through the kept views, since the target fields are already null here.
    backClick.setOnClickListener(null);
    backClick = null;
    signUpClick.setOnClickListener(null);
    signUpClick = null;

    this.target = null;
  }
}
