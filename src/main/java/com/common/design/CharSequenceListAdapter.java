/*
 * Binds a list of char sequences to ListView rows: a row is inflated only when the list has none
 * to recycle, and its text1 view then shows the item at that position. The choice adapters reuse
 * this binding and add the checked state on top.
 */
package com.common.design;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each item in the text1 view of a row layout; the choice adapters add the checked state.
 */
class CharSequenceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends CharSequence> items;
    private final int rowLayout;

    CharSequenceListAdapter(Context context, List<? extends CharSequence> items) {
        // Defaults to the platform's one-line row layout, which has a text1 view.
        this(context, items, android.R.layout.simple_list_item_1);
    }

    /**
     * rowLayout must hold a TextView with id text1, since getView casts it without a check.
     */
    CharSequenceListAdapter(Context context, List<? extends CharSequence> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Passing parent with false takes layout params from the list without attaching the
            // row to it.
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
