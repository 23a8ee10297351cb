package com.gardarix.exam.adapter;

import android.content.Context;

import com.gardarix.entity.EntityExam;

/**
 * Option list of one test question: row i is entity.getOptions().get(i), shown as its key
 * (optName) and text (optContent). A row is marked while the answer string contains its key.
 */
public class TestOptionAdapter extends OptionsAdapter {

    public TestOptionAdapter(Context context, EntityExam entity, String answer) {
        super(context, entity.getOptions(), answer);
    }

    @Override
    protected String key(EntityExam option) {
        return option.getOptName();
    }
}
