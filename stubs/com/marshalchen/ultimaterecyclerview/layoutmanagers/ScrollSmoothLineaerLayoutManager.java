/*
 * Stand-in for UltimateRecyclerView's layout manager, which no package registry serves: a real
 * androidx LinearLayoutManager whose smooth scrolls take the given duration.
 */
package com.marshalchen.ultimaterecyclerview.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSmoothLineaerLayoutManager extends LinearLayoutManager {

    private final int duration;

    public ScrollSmoothLineaerLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // This returns the fixed duration for any distance dx, unlike the androidx
                // LinearSmoothScroller default, which scales the time with dx.
                return duration;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
