/*
 * Shows lock passwords in a RecyclerView, one item_password row per entry with its nickname and
 * password. Taps on a row's edit and delete buttons go to the one ItemActionListener set, with the
 * row's current adapter position. clear and insert change the list passed in and notify that
 * range, so the view stays in step only when that list is the one the adapter holds.
 */
package com.pelretra.dabai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.swipe.SwipeItemManagerInterface;
import com.pelretra.dabai.R;
import com.pelretra.dabai.bean.result.DevicePasswordResult;

import java.util.List;

/**
 * Rows of passwords, each showing nickname and password with edit and delete controls.
 */
public class PasswordListAdapter extends RecyclerView.Adapter<PasswordListAdapter.ViewHolder> {

    public interface ItemActionListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Held by reference: outside changes show only after a matching notify call.
     */
    private final List<DevicePasswordResult> passwords;

    private ItemActionListener itemActionListener;

    private SwipeItemManagerInterface.Mode mode;

    public PasswordListAdapter(List<DevicePasswordResult> passwords) {
        this.passwords = passwords;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setMode(SwipeItemManagerInterface.Mode mode) {
        this.mode = mode;
    }

    public void clear(List<DevicePasswordResult> list) {
        // The size is read before clearing, since afterwards it would be 0 and no rows would be
        // reported removed.
        int count = list.size();
        list.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void insert(List<DevicePasswordResult> items, List<DevicePasswordResult> list) {
        // Example: with 3 rows, adding 2 items notifies positions 3 and 4 as inserted.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_password, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevicePasswordResult password = passwords.get(position);
        holder.tvNickname.setText(password.getNickname());
        holder.tvPassword.setText(password.getPassword());
    }

    @Override
    public int getItemCount() {
        return passwords.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNickname;
        final TextView tvPassword;

        ViewHolder(View itemView) {
            super(itemView);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvPassword = itemView.findViewById(R.id.tv_password);
            itemView.findViewById(R.id.btn_edit).setOnClickListener(v -> {
                if (itemActionListener != null) {
                    // getAdapterPosition gives NO_POSITION (-1) while the row is not laid out, and
                    // the listener gets that value as is.
                    itemActionListener.onEditClick(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onDeleteClick(getAdapterPosition());
                }
            });
        }
    }
}
