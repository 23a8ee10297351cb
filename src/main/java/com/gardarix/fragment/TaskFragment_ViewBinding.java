/*
 * Binds TaskFragment's header, type chooser, indicator and pager views under source into its
 * fields, and attaches the one click handler. Only chooseType gets a listener. The binding also
 * keeps that view in chooseTypeClick, because unbind needs it after target's fields are cleared.
 * unbind nulls the eleven fields, detaches the listener and drops target, in that order.
 */
package com.gardarix.fragment;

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
 * Binds TaskFragment's @BindView fields; choose_type calls onclick(View), its @OnClick.
 */
public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable choose_type view, kept apart from target so unbind can still reach it to remove
   * its listener.
   */
  private View chooseTypeClick;

  /**
   * target is final because the anonymous listener below captures it.
   */
  public TaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    // One lookup serves both the field and the click binding. castView then checks that the found
    // view is a LinearLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onclick'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    chooseTypeClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick receives the tapped choose_type view itself as its argument.
        target.onclick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.titleLine = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.type = null;
    target.down = null;
    target.chooseType = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references to target after unbinding.
    chooseTypeClick.setOnClickListener(null);
    chooseTypeClick = null;

    this.target = null;
  }
}
