/*
 * Binds TrainActivity's header, type chooser, indicator and pager views into its fields. Taps on
 * back_layout and choose_type are routed to the activity's single onclick handler. Each clickable
 * view is kept in its own field so unbind can detach its listener after target's fields are
 * cleared. unbind nulls the ten view fields, removes both listeners and then drops target.
 */
package com.gardarix.train;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.app.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds TrainActivity's views and routes taps on back_layout and choose_type to onclick(View).
 */
public class TrainActivity_ViewBinding<T extends TrainActivity> implements Unbinder {
  protected T target;

  /**
   * The view behind backLayout's listener. It is set once in the constructor and cleared in
   * unbind.
   */
  private View backLayoutClick;

  private View chooseTypeClick;

  /**
   * target is final so that both anonymous listeners can capture it.
   */
  public TrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused: it holds back_layout here and choose_type below. Each listener is
    // attached before view is reassigned, so each listener goes on the right view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onclick'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    chooseTypeClick = view;
    // This is a separate listener object from back_layout's. Both forward to the same onclick,
    // passing the tapped view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // The lookups run in order. The first id missing from source throws, leaving target with only
    // the fields set so far and no binding to unbind them.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.chooseType = null;
    target.type = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rightImage = null;
    target.down = null;
    target.rightText = null;
    target.rightLayout = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    // choose_type's listener is removed after back_layout's. Each view field is nulled only after
    // its setOnClickListener(null) call.
    chooseTypeClick.setOnClickListener(null);
    chooseTypeClick = null;

    this.target = null;
  }
}
