/*
 * Supplies one shared instance whose a does nothing and returns false, plus a factory whose a
 * returns that same instance for every source and flag. Both are stored untyped and cast on each
 * call, which works because neither one touches R.
 */
package com.bumptech.glide.request.k;

import com.bumptech.glide.load.DataSource;

public class e_2<R> implements f_2<R> {
    static final e_2<?> INSTANCE = new e_2<>();
    private static final g_2<?> FACTORY = new e_2.a_2<>();

    @SuppressWarnings("unchecked")
    public static <R> f_2<R> a() {
        return (f_2<R>) INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <R> g_2<R> b() {
        return (g_2<R>) FACTORY;
    }

    /**
     * Do nothing.
     *
     * @param current data
     * @param adapter adapter
     * @return false
     */
    @Override
    public boolean a(Object current, f_2.a_2 adapter) {
        return false;
    }

    public static class a_2<R> implements g_2<R> {
        @Override
        public f_2<R> a(DataSource dataSource, boolean isFirstResource) {
            return e_2.a();
        }
    }
}
