/*
 * Looks up ActivitySignUpListActivity's title bar, list, empty-text and refresh views by id and
 * stores them in the activity's fields, then wires back_layout to a debounced click. unbind()
 * reverses all of this, once.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ActivitySignUpListActivity's views; back_layout calls onViewClicked(), which closes the screen.
 */
public class ActivitySignUpListActivity_ViewBinding<T extends ActivitySignUpListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can remove the listener set on back_layout.
   */
  private View backLayoutClick;

  public ActivitySignUpListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // A missing id or a view of another class throws here, so the layout must keep every id listed
    // in this constructor.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView and then castView check the same view twice: first that it exists, then
    // that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;
    // All eight view fields set in the constructor are cleared; a newly bound field needs a line
    // here too.
    target.backLayout = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
