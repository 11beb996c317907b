package com.bumptech.glide.request.k;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface f_2<R> {
    /**
     * @param current data
     * @param adapter adapter
     * @return whether the transition handled setting the resource
     */
    boolean a(R current, a_2 adapter);

    interface a_2 {
        /**
         * Returns the drawable currently shown, or null when none is set.
         */
        @Nullable
        Drawable a();


        void a(Drawable drawable);


        View getView();
    }
}
