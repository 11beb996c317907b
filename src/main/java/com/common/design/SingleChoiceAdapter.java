package com.common.design;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;

import java.util.List;

/**
 * Radio rows; the checked position is params.confirmId, which the confirm button hands on.
 */
class SingleChoiceAdapter extends CharSequenceListAdapter {

    private final DialogParams params;

    SingleChoiceAdapter(DialogParams params, List<? extends CharSequence> items, int checked) {
        super(params.getContext(), items, android.R.layout.simple_list_item_single_choice);
        this.params = params;
        params.confirmId = checked;
    }

    void select(AdapterView<?> parent, View view, int position) {
        params.confirmId = position;
        // The tapped row shows its check at once; the others are rebound on the next layout.
        ((Checkable) view).setChecked(true);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((Checkable) row).setChecked(position == params.confirmId);
        return row;
    }
}
