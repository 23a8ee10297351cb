/*
 * Binds MainActivity's annotated view fields: the constructor finds each id under source, casts it
 * and assigns it to the target, and unbind sets the same fields back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain every id. buttonList looks up five of the same buttons a second time, so the list holds
 * the same view objects as the single fields.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.home_button, "field 'homeButton'", RadioButton.class);
    target.taskButton = Utils.findRequiredViewAsType(source, R.id.task_button, "field 'taskButton'", RadioButton.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", RadioButton.class);
    target.courseButton = Utils.findRequiredViewAsType(source, R.id.course_button, "field 'courseButton'", RadioButton.class);
    target.myButton = Utils.findRequiredViewAsType(source, R.id.my_button, "field 'myButton'", RadioButton.class);
    target.shopButton = Utils.findRequiredViewAsType(source, R.id.shop_button, "field 'shopButton'", RadioButton.class);
    // List order follows the @BindViews array: home, course, shop, my, post. task_button is not
    // included.
    target.buttonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_button, "field 'buttonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.course_button, "field 'buttonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.shop_button, "field 'buttonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.my_button, "field 'buttonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.post_button, "field 'buttonList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.fragmentLayout = null;
    target.homeButton = null;
    target.taskButton = null;
    target.postButton = null;
    target.courseButton = null;
    target.myButton = null;
    target.shopButton = null;
    target.buttonList = null;

    this.target = null;
  }
}
