/*
 * Applies a Drawable transition to Bitmap resources. Its conversion returns the bitmap unchanged,
 * so the bitmap is only wrapped.
 */
package com.bumptech.glide.request.k;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class b_2 extends a_2<Bitmap> {

    public b_2(@NonNull g_2<Drawable> drawableFactory) {
        super(drawableFactory);
    }

    @NonNull
    @Override
    protected Bitmap a(@NonNull Bitmap data) {
        return data;
    }
}
