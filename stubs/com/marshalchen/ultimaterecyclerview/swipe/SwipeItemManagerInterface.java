/*
 * Stand-in for UltimateRecyclerView's swipe interface, which no package registry serves: only the
 * mode the app sets.
 */
package com.marshalchen.ultimaterecyclerview.swipe;

public interface SwipeItemManagerInterface {

    enum Mode {
        Single
    }
}
