/*
 * Follows the same rule as h_2, but the reused j only hands the view to the caller's callback.
 * Memory cache hits and resources that are not the first get e_2's shared instance, and the j is
 * built on first need.
 */
package com.bumptech.glide.request.k;

import com.bumptech.glide.load.DataSource;

/**
 * A factory producing {@link j} transitions.
 */
public class i<R> implements g_2<R> {
    private final j.a_2 viewCallback;
    private j<R> transition;

    public i(j.a_2 viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public f_2<R> a(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return e_2.a();
        } else {
            if (transition == null) {
                transition = new j<>(viewCallback);
            }
            return transition;
        }
    }
}
