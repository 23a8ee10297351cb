/*
 * Fills the views of a StudyStatisticsActivity from an inflated layout by id and type, and clears
 * them again in unbind. ButterKnife throws if a required view is missing or has the wrong type. No
 * click listeners are set, so unbind only sets the fields to null.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.utils.AbilityMapView;

public class StudyStatisticsActivity_ViewBinding<T extends StudyStatisticsActivity> implements Unbinder {
  protected T target;

  public StudyStatisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.lineChar = Utils.findRequiredViewAsType(source, R.id.line_char, "field 'lineChar'", LinearLayout.class);
    // AbilityMapView is a custom view, so the view with this id in the layout must be of that
    // class.
    target.abilityMapView = Utils.findRequiredViewAsType(source, R.id.ability_map_view, "field 'abilityMapView'", AbilityMapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.lineChar = null;
    target.abilityMapView = null;

    this.target = null;
  }
}
