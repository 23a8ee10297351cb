/*
 * Supplies only its layout, fragment_post_course, to BaseFragment; its component, data and
 * listener steps are empty, so it fetches nothing.
 */
package com.gardarix.fragment;

import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;

public class PostCourseFragment extends BaseFragment {



    @Override
    protected int initContentView() {
        return R.layout.fragment_post_course;
    }

    @Override
    protected void initComponent() {

    }


    @Override
    protected void initData() {




    }

    @Override
    protected void addListener() {

    }
}
