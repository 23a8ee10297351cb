/*
 * Butter Knife binding for SignActivity: the constructor looks up each required view in source,
 * assigns it to the activity's fields, and routes clicks on back_layout through a
 * DebouncingOnClickListener to onViewClicked. unbind reverses this by clearing every field,
 * detaching that click listener and dropping the target, and throws if run a second time. The
 * back_layout view kept in view2131230785 is the one handle held beyond the constructor, so unbind
 * can reach it.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  private View view2131230785;

  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or of another
    // type, so the layout and these fields must match.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signUp'", TextView.class);
    target.mDistance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistance_tv'", TextView.class);
    View view;
    // Fetched as a plain View first so the same instance receives both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.signUp = null;
    target.mDistance_tv = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;

    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
