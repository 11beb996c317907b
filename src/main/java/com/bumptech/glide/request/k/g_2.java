package com.bumptech.glide.request.k;

import com.bumptech.glide.load.DataSource;

/**
 * A factory for creating {@link f_2}s.
 */
public interface g_2<R> {

    /**
     * @param dataSource      where the resource was loaded from
     * @param isFirstResource whether first applied resource
     * @return transition
     */
    f_2<R> a(DataSource dataSource, boolean isFirstResource);
}
