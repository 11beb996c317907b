/*
 * Builds a view-animation transition only for the first resource of a load that did not come from
 * the memory cache. Cached or later resources get the no-op transition. The public constructors
 * wrap either a ready Animation or a resource id in a k.a_2 source. The k transition built from
 * that source is created on first use and reused for every later call.
 */
package com.bumptech.glide.request.k;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

/**
 * A factory that produces transitions starting an {@link Animation} on the view.
 */

public class h_2<R> implements g_2<R> {
    private final k.a_2 a;
    private f_2<R> b;


    /**
     * Constructor for animation.
     *
     * @param animation The animation to use.
     */
    public h_2(Animation animation) {
        this(new a_2(animation));
    }

    /**
     * Constructor for resId.
     *
     * @param animationId The animation to use.
     */
    public h_2(int animationId) {
        this(new b_2(animationId));
    }

    h_2(k.a_2 animationFactory) {
        this.a = animationFactory;
    }

    @Override
    public f_2<R> a(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return e_2.a();
        } else {
            if (b == null) {
                b = new k<>(a);
            }
            return b;
        }
    }


    private static class b_2 implements k.a_2 {
        private final int a;

        b_2(int animationId) {
            this.a = animationId;
        }

        @Override
        public Animation a(Context context) {
            // Loads a fresh Animation from the resource id on each call, using the view's context.
            return AnimationUtils.loadAnimation(context, a);
        }
    }

    private static class a_2 implements k.a_2 {
        private final Animation a;

        a_2(Animation animation) {
            this.a = animation;
        }

        @Override
        public Animation a(Context context) {
            // Returns the same Animation object on every call, so each run restarts that one
            // instance.
            return a;
        }
    }
}
