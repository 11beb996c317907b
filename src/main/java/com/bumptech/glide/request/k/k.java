/*
 * Starts an animation, taken from a per-context source, on the target view. It returns false, so
 * the caller still sets the resource.
 */
package com.bumptech.glide.request.k;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class k<R> implements f_2<R> {
    private final k.a_2 a;

    k(k.a_2 animationFactory) {
        this.a = animationFactory;
    }

    @Override
    public boolean a(R current, f_2.a_2 adapter) {
        View view = adapter.getView();
        if (view != null) {
            // Clearing first stops any running animation so the new one starts from its beginning.
            view.clearAnimation();
            view.startAnimation(a.a(view.getContext()));
        }
        return false;
    }

    interface a_2 {

        Animation a(Context context);
    }
}
