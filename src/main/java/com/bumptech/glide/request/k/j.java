/*
 * Passes the adapter's view, when it is not null, to the callback given at construction and always
 * returns false, never touching the new data itself.
 */
package com.bumptech.glide.request.k;

import android.view.View;

public class j<R> implements f_2<R> {
    private final j.a_2 viewCallback;

    public interface a_2 {
        void a(View view);
    }

    public j(j.a_2 viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public boolean a(R current, f_2.a_2 adapter) {
        if (adapter.getView() != null) {
            viewCallback.a(adapter.getView());
        }
        return false;
    }
}
