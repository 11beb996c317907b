/*
 * Hands out k instances that start an Animation on the view, but only for the first resource of a
 * load that did not come from the memory cache. Every other case gets e_2's shared instance. The k
 * is created on first need and then reused. Its animation comes from one of two sources: a
 * resource id loaded through AnimationUtils with the view's Context on each run, or a fixed
 * Animation given once.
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
    private final k.AnimationFactory animationFactory;
    private f_2<R> transition;


    /**
     * Constructor for animation.
     *
     * @param animation The animation to use.
     */
    public h_2(Animation animation) {
        this(new FixedAnimationFactory(animation));
    }

    /**
     * Constructor for resId.
     *
     * @param animationId The animation to use.
     */
    public h_2(int animationId) {
        this(new ResourceAnimationFactory(animationId));
    }

    h_2(k.AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public f_2<R> a(DataSource dataSource, boolean isFirstResource) {
        // Either a memory cache hit or isFirstResource being false is enough to skip the
        // animation.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return e_2.a();
        } else {
            if (transition == null) {
                transition = new k<>(animationFactory);
            }
            return transition;
        }
    }


    private static class ResourceAnimationFactory implements k.AnimationFactory {
        private final int animationId;

        ResourceAnimationFactory(int animationId) {
            this.animationId = animationId;
        }

        @Override
        public Animation a(Context context) {
            // Loads a new Animation on each call, so every view gets its own object.
            return AnimationUtils.loadAnimation(context, animationId);
        }
    }

    private static class FixedAnimationFactory implements k.AnimationFactory {
        private final Animation animation;

        FixedAnimationFactory(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation a(Context context) {
            return animation;
        }
    }
}
