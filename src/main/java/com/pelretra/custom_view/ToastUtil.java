/*
 * Shows a toast at once; the flag picks the long duration over the short one.
 */
package com.pelretra.custom_view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, CharSequence text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
