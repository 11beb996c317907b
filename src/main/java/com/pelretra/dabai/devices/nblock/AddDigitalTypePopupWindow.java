/*
 * Popup with two buttons that report "bluetooth" or "remote" to the one listener set. Picking a
 * type does not close the popup, so the screen that receives the choice must dismiss it.
 */
package com.pelretra.dabai.devices.nblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.pelretra.dabai.R;

/**
 * Offers the two ways to add a digital password, "bluetooth" and "remote"; it stays open until
 * the screen dismisses it.
 */
public class AddDigitalTypePopupWindow extends PopupWindow {

    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }

    private OnTypeSelectedListener onTypeSelectedListener;

    public AddDigitalTypePopupWindow(Context context, int width, int height) {
        // Inflated with a null parent because the popup has none yet; the last argument makes the
        // popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_add_digital_type, null), width, height, true);
        View content = getContentView();
        content.findViewById(R.id.btn_bluetooth).setOnClickListener(v -> select("bluetooth"));
        content.findViewById(R.id.btn_remote).setOnClickListener(v -> select("remote"));
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener onTypeSelectedListener) {
        this.onTypeSelectedListener = onTypeSelectedListener;
    }

    private void select(String type) {
        // A tap before any listener is set does nothing.
        if (onTypeSelectedListener != null) {
            onTypeSelectedListener.onTypeSelected(type);
        }
    }
}
