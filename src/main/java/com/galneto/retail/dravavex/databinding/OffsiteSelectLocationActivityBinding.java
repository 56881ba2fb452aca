/*
 * Wraps the root FrameLayout of the offsite select-location activity layout and exposes no child
 * views. Both inflate overloads load the layout and hand the root to bind, which casts it to
 * FrameLayout.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class OffsiteSelectLocationActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private OffsiteSelectLocationActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffsiteSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false means the root is inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffsiteSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand afterwards. With attachToParent true,
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.offsite_select_location_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffsiteSelectLocationActivityBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so null is rejected here. A root that is not a
        // FrameLayout fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new OffsiteSelectLocationActivityBinding((FrameLayout) rootView);
    }
}
