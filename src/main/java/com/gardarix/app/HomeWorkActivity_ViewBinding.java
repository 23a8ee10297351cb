/*
 * Connects HomeWorkActivity's view fields to the views in a layout and routes three clickable
 * views to its onViewClicked. The constructor looks up each view by id, casting it to its field's
 * type. It keeps the three click views so unbind can detach their listeners. unbind nulls every
 * field it set, removes those listeners and drops the target, so it can run only once; a second
 * call throws.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class HomeWorkActivity_ViewBinding<T extends HomeWorkActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backLayoutClick;

  private View buttonInputClick;

  private View tijiaoClick;

  public HomeWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // Clicks go through Butter Knife's debouncing listener, which drops rapid repeat clicks,
    // before reaching onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.homeWorkName = Utils.findRequiredViewAsType(source, R.id.home_work_name, "field 'homeWorkName'", TextView.class);
    target.homeWorkWebview = Utils.findRequiredViewAsType(source, R.id.home_work_webview, "field 'homeWorkWebview'", WebView.class);
    target.edHomeWork = Utils.findRequiredViewAsType(source, R.id.ed_home_work, "field 'edHomeWork'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_input, "field 'buttonInput' and method 'onViewClicked'");
    target.buttonInput = Utils.castView(view, R.id.button_input, "field 'buttonInput'", TextView.class);
    buttonInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", TextView.class);
    tijiaoClick = view;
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

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.homeWorkName = null;
    target.homeWorkWebview = null;
    target.edHomeWork = null;
    target.buttonInput = null;
    target.pic = null;
    target.tijiao = null;

    // Listeners are removed so the views no longer hold the activity's click handler after
    // unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    buttonInputClick.setOnClickListener(null);
    buttonInputClick = null;
    tijiaoClick.setOnClickListener(null);
    tijiaoClick = null;

    this.target = null;
  }
}
