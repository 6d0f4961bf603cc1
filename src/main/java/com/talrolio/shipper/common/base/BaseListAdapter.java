/*
 * Holds its items in one list owned by the adapter. addAll, clear and remove change that list and
 * notify the list view, and getView hands every row to getZkView.
 */
package com.talrolio.shipper.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make each row in getZkView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<T> mObjects = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract View getZkView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getZkView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    public void addAll(List<T> items) {
        mObjects.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index; a position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getmObjects() {
        // Returns the live list, not a copy, so changes made through it need a
        // notifyDataSetChanged call to reach the screen.
        return mObjects;
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }
}
