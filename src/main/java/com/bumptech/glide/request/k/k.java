/*
 * Starts an animation on the adapter's view, skipping a null view, and always returns false. The
 * factory is asked for the Animation with the view's Context on each call.
 */
package com.bumptech.glide.request.k;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class k<R> implements f_2<R> {
    private final AnimationFactory animationFactory;

    k(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean a(R current, f_2.a_2 adapter) {
        View view = adapter.getView();
        if (view != null) {
            // Clears any running animation first, so the new one replaces it.
            view.clearAnimation();
            view.startAnimation(animationFactory.a(view.getContext()));
        }
        return false;
    }

    interface AnimationFactory {

        Animation a(Context context);
    }
}
