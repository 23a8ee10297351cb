/*
 * Connects HandBookActivity's annotated view fields to the views in a given view tree, and routes
 * clicks on the back view to back(). Each lookup requires the view to exist with the stated type.
 * unbind clears every field, removes the click listener, and throws if it is called a second time.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class HandBookActivity_ViewBinding<T extends HandBookActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View view2131230785;

  public HandBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is missing, the lookup throws an exception whose message includes this
    // description string.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFViewPager.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // titleLine is a plain View, so this lookup needs no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.pdfView = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.titleLine = null;
    target.pdf_root = null;
    target.pb_bar = null;

    // Detaching the listener drops the reference to the activity that the anonymous listener
    // holds.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
