/*
 * Fills the activity's three view fields from the layout and routes taps on the back and add
 * buttons to onViewClicked; unbind clears those fields and listeners again and may be called only
 * once.
 */
package com.pelretra.dabai.devices.nblock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.pelretra.dabai.R;

public class PasswordListActivity_ViewBinding implements Unbinder {
    private PasswordListActivity target;

    private View backView;
    private View addView;

    @UiThread
    public PasswordListActivity_ViewBinding(PasswordListActivity target) {
        // With no root given, the views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordListActivity_ViewBinding(PasswordListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and names the
        // field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on add does not open
        // two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the null check above catches any later call.
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
        target.clParent = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
