/*
 * Connects a CertificateActivity to the views of its layout: the constructor looks up nine ids
 * under source and stores each view in a field of the target, and unbind() writes null into the
 * same nine fields and then drops the target. The binding keeps the target from construction until
 * unbind().
 */
package com.gardarix.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds CertificateActivity's views by id. The class has no click handler, so no listener is set.
 */
public class CertificateActivity_ViewBinding<T extends CertificateActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws IllegalStateException, with the quoted field name in its message, when the
   * id is absent under source or the view has another class, so a layout missing one of these ids
   * fails at binding time.
   */
  public CertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes the activity's fields read null, so its code must not touch them after
    // unbind().
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.backLayout = null;
    target.fotter = null;
    target.refreshLayout = null;
    target.listView = null;
    target.none = null;

    this.target = null;
  }
}
