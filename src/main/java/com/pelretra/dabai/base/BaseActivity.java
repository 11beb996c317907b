/*
 * Base screen that owns its presenters: onCreate asks the subclass for a main presenter through
 * createPresenter and attaches it with the screen as its view, and onDestroy detaches every
 * attached presenter and empties the list. One non-cancelable progress dialog is made on the first
 * showLoading and reused after that.
 */
package com.pelretra.dabai.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.pelretra.dabai.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Common screen: content layout with a tinted status bar, presenters attached to the screen as
 * their view for its lifetime, and a loading indicator.
 */
public class BaseActivity extends Activity {

    private final List<BasePresenter> presenters = new ArrayList<>();

    private BasePresenter presenter;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            addPresenter(presenter);
        }
    }

    /**
     * The screen's main presenter, returned by getPresenter; none by default.
     */
    protected <P extends BasePresenter> P createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter() {
        // The cast is unchecked, so a wrong type argument fails with ClassCastException where the
        // caller uses the result; with no main presenter this returns null.
        return (P) presenter;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P addPresenter(P presenter) {
        presenter.attachView(this);
        presenters.add(presenter);
        return presenter;
    }

    protected void setContentLayout(int layoutResId, boolean tintStatusBar, int titleBarColor) {
        setContentView(layoutResId);
        if (tintStatusBar) {
            // Takes a color value, not a color resource id.
            getWindow().setStatusBarColor(titleBarColor);
        }
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog from outliving the window it was shown in.
        hideLoading();
        for (BasePresenter attached : presenters) {
            attached.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }
}
