/*
 * Fills TrainIntrodActivity's view fields from the PDF layout and wires back_layout to back()
 * through a debouncing listener. The constructor finds each required view by id and throws if one
 * is missing or has the wrong type. unbind() nulls those fields, detaches the single listener and
 * clears target, so it cannot run twice.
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

/**
 * Binds TrainIntrodActivity's views (the same ids as LoadPDFActivity's); back_layout calls back().
 */
public class TrainIntrodActivity_ViewBinding<T extends TrainIntrodActivity> implements Unbinder {
  /**
   * Null after unbind().
   */
  protected T target;

  private View backLayoutClick;

  public TrainIntrodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back() takes no view, since back_layout is the only clickable view bound here.
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // titleLine is bound as a plain View with no cast, so any view type under that id is accepted.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    // pdfView must be a PDFViewPager in the layout; any other class makes this call throw.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFViewPager.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
    // The field name differs from the id: pdf_root is found under remote_pdf_root.
    target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.titleLine = null;
    target.pdfView = null;
    target.pb_bar = null;
    target.pdf_root = null;

    // Removing the listeners drops the views' references to target after unbinding.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
