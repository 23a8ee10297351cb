package com.gardarix.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments that load lazily, i.e. pages of a ViewPager that load their data only
 * once they are shown. The view is inflated, bound and passed to initComponent when it is made;
 * initData and then addListener run when the page is first shown (at once if it is already the
 * visible page). initData runs again on each later showing until the subclass sets
 * {@link #mHasLoadedOnce}; addListener runs once per view.
 */
public abstract class BaseVisibleFragment extends BaseFragment {

    /** The page is shown to the user (the pager's visible hint; true outside a pager). */
    protected boolean isVisible = true;
    /** The view is made and bound (from onCreateView until onDestroyView). */
    protected boolean isPrepared;
    /** Set by the subclass once its data is loaded; until then every showing calls initData. */
    protected boolean mHasLoadedOnce;
    private boolean listenersAdded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        initComponent();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    /**
     * Loads the data of a made and shown page unless it is already loaded, then adds the
     * listeners if this view has none yet (so addListener always follows the first initData).
     */
    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!mHasLoadedOnce) {
            initData();
        }
        if (!listenersAdded) {
            listenersAdded = true;
            addListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again (e.g. a pager page re-attached) is filled and wired again when shown.
        isPrepared = false;
        listenersAdded = false;
        mHasLoadedOnce = false;
    }
}
