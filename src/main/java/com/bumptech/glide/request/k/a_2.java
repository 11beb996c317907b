/*
 * Adapts a Drawable-typed factory to resources of type R. Method a asks the wrapped factory for
 * its result with the same source and flag, then wraps that result in a BitmapTransition. When
 * that wrapper runs, the subclass's a(R) turns the data into a Bitmap. The Bitmap is placed in a
 * BitmapDrawable built with the view's Resources and handed, with the same adapter, to the wrapped
 * object, whose boolean result is returned unchanged.
 */
package com.bumptech.glide.request.k;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Wraps a drawable transition factory so that it can be applied to resources converted to a {@link Bitmap}.
 */
public abstract class a_2<R> implements g_2<R> {

    private final g_2<Drawable> drawableFactory;

    public a_2(g_2<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    @Override
    public f_2<R> a(DataSource dataSource, boolean isFirstResource) {
        f_2<Drawable> drawableTransition = drawableFactory.a(dataSource, isFirstResource);
        return new BitmapTransition(drawableTransition);
    }

    /**
     * Called once on each run of BitmapTransition.a, and nothing here caches its result.
     */
    protected abstract Bitmap a(R data);

    private final class BitmapTransition implements f_2<R> {
        private final f_2<Drawable> drawableTransition;

        BitmapTransition(f_2<Drawable> transition) {
            this.drawableTransition = transition;
        }


        @Override
        public boolean a(R data, f_2.a_2 adapter) {
            // Needs a non-null view from the adapter, because its Resources are read without a
            // check.
            Resources resources = adapter.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, com.bumptech.glide.request.k.a_2.this.a(data));
            return drawableTransition.a(drawable, adapter);
        }
    }
}
