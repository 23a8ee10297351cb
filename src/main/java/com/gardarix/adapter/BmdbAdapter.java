package com.gardarix.adapter;

import android.content.Context;

import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * Rows of the department ranking "部门达标" (BMDBActivity): the rank (position + 1), the department's
 * name (groupName) and its pass rate (creditRate, shown with "%").
 */
public class BmdbAdapter extends BMPJAdapter {

    public BmdbAdapter(List<EntityPublic> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    protected String count(EntityPublic entity) {
        return entity.getCreditRate() + "%";
    }
}
