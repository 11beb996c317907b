package com.pelretra.dabai.base.mvp;

/**
 * A presenter talks to its view only while the view is attached; BaseActivity attaches it on
 * creation and detaches it on destroy.
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
