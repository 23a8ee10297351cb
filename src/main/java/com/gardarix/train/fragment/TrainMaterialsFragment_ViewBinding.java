/*
 * Takes two views from source into the fragment's fields None and recyclerview when built, and
 * clears them in unbind, which can run once.
 */
package com.gardarix.train.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardarix.app.R;

/**
 * Binds TrainMaterialsFragment's @BindView fields from fragment_train_materials.
 */
public class TrainMaterialsFragment_ViewBinding<T extends TrainMaterialsFragment> implements Unbinder {
  protected T target;

  public TrainMaterialsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if source lacks the id or it holds another view type.
    target.None = Utils.findRequiredViewAsType(source, R.id.None, "field 'None'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.None = null;
    target.recyclerview = null;

    this.target = null;
  }
}
