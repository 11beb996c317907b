/*
 * Chooses the transition for each Drawable load. A resource served from the memory cache gets the
 * shared no-op transition, so it appears at once. Any other source gets one cross fade, d_2, built
 * from the stored duration and flag. The nested builder defaults to 300 and to cross fade off.
 */
package com.bumptech.glide.request.k;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class c_2 implements g_2<Drawable> {

    private final int a;
    private final boolean b;

    private d_2 c;


    protected c_2(int duration, boolean crossFadeEnabled) {
        this.a = duration;
        this.b = crossFadeEnabled;
    }

    @Override
    public f_2<Drawable> a(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return e_2.a();
        } else {
            return a();
        }
    }

    // Lazily creates and reuses a single cross fade transition.
    private f_2<Drawable> a() {
        if (c == null) {
            c = new d_2(a, b);
        }
        return c;
    }


    public static class a_2 {
        /**
         * Default duration in milliseconds, which reaches TransitionDrawable.startTransition
         * through d_2.
         */
        private static final int c = 300;
        private final int a;
        private boolean b;

        public a_2() {
            this(c);
        }

        public a_2 a(boolean isCrossFadeEnabled) {
            this.b = isCrossFadeEnabled;
            return this;
        }

        public a_2(int duration) {
            this.a = duration;
        }

        public c_2 a() {
            return new c_2(a, b);
        }
    }
}
