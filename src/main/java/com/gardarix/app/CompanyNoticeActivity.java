/*
 * Activity that only gives its notice layout resource to the base class and leaves the component,
 * data and listener hooks empty.
 */
package com.gardarix.app;

import com.gardarix.base.BaseActivity;

public class CompanyNoticeActivity extends BaseActivity{


    @Override
    protected int initContentView() {
        return  R.layout.activity_company_notice;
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
