package com.gardarix.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Base of the list adapters over a {@code List<T>}: it keeps the list it is given (so changes
 * to that list show after notifyDataSetChanged) and answers count, item and id from it.
 * Subclasses supply getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final LayoutInflater layoutInflater;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
