/*
 * Fills LoadPDFActivity's view fields from views found by id in a given root, and makes clicks on
 * back_layout call back(). The constructor does all lookups at once, so each listed id must exist
 * in the root. unbind reverses this: it nulls the fields, detaches the click listener and drops
 * the target. A second unbind throws.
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

public class LoadPDFActivity_ViewBinding<T extends LoadPDFActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back_layout view so unbind can detach its click listener later.
   */
  private View view2131230785;

  public LoadPDFActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if back_layout is missing from the root.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230785 = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one before
    // calling back().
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
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    // pdf_root is bound to the remote_pdf_root id, the container updateLayout fills with the
    // pager.
    target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so calling it again throws.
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

    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    this.target = null;
  }
}
