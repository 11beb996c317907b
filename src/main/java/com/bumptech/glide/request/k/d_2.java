/*
 * Runs a cross fade through Android's TransitionDrawable. The drawable from adapter.a() becomes
 * the first layer and the new one the second. The fade starts over the stored duration in
 * milliseconds, and the combined drawable is passed to adapter.a(Drawable).
 */
package com.bumptech.glide.request.k;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Cross fades from the currently shown drawable to the new one.
 */
public class d_2 implements f_2<Drawable> {

    private final int duration;
    private final boolean crossFadeEnabled;

    public d_2(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean a(Drawable current, f_2.a_2 adapter) {
        Drawable previous = adapter.a();
        // With nothing to fade from, a transparent first layer lets the new drawable still fade in
        // from empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, current});
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.a(transitionDrawable);
        return true;
    }
}
