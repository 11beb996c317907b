/*
 * Chooses what happens when a Drawable arrives. A load from the memory cache gets e_2's shared
 * instance, whose a always returns false. Every other source gets a d_2 cross fade built from the
 * stored duration and flag. The nested builder a_2 collects those two settings, defaulting to 300
 * ms with cross fade off, and its a() creates the c_2.
 */
package com.bumptech.glide.request.k;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class c_2 implements g_2<Drawable> {

    private final int duration;
    private final boolean crossFadeEnabled;

    /**
     * Built on the first request that is not from the memory cache, then returned to every later
     * one.
     */
    private d_2 transition;


    protected c_2(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public f_2<Drawable> a(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return e_2.a();
        } else {
            return getTransition();
        }
    }

    // Lazily creates and reuses a single cross fade transition.
    private f_2<Drawable> getTransition() {
        if (transition == null) {
            transition = new d_2(duration, crossFadeEnabled);
        }
        return transition;
    }


    /**
     * isFirstResource is ignored by c_2, so the builder's two settings are the only inputs besides
     * the data source.
     */
    public static class a_2 {
        private static final int DEFAULT_DURATION_MS = 300;
        private final int duration;
        private boolean crossFadeEnabled;

        public a_2() {
            this(DEFAULT_DURATION_MS);
        }

        public a_2 a(boolean isCrossFadeEnabled) {
            this.crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public a_2(int duration) {
            this.duration = duration;
        }

        public c_2 a() {
            return new c_2(duration, crossFadeEnabled);
        }
    }
}
