package com.common.design;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Check box rows; the checked positions are params.checkedItems, which the confirm button hands
 * on.
 */
class MultiChoiceAdapter extends CharSequenceListAdapter {

    private final DialogParams params;

    MultiChoiceAdapter(DialogParams params, List<? extends CharSequence> items, int[] checked) {
        super(params.getContext(), items, R.layout.material_dialog_multi_choice_item);
        this.params = params;
        params.checkedItems.clear();
        if (null != checked) {
            for (int position : checked) {
                params.checkedItems.add(position);
            }
        }
    }

    /** Only the state: the item click in MaterialDialog toggles the row's check box itself. */
    void toggle(int position) {
        if (!params.checkedItems.remove(Integer.valueOf(position))) {
            params.checkedItems.add(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        SmoothCheckBox checkBox = row.findViewById(R.id.multi_choice_item_checkBox);
        checkBox.setChecked(params.checkedItems.contains(position));
        return row;
    }
}
