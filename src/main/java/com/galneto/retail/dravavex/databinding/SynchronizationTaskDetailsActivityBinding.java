/*
 * Wraps the synchronization_task_details_activity layout, whose root FrameLayout is the only view
 * it keeps; inflate builds the tree and bind wraps an existing root.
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

public final class SynchronizationTaskDetailsActivityBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private SynchronizationTaskDetailsActivityBinding(
            @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SynchronizationTaskDetailsActivityBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        return SynchronizationTaskDetailsActivityBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SynchronizationTaskDetailsActivityBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent only lends layout params here; attaching happens below, and attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.synchronization_task_details_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SynchronizationTaskDetailsActivityBinding.bind(root);
    }

    @NonNull
    public static SynchronizationTaskDetailsActivityBinding bind(@NonNull final View rootView) {
        // Rejects a null root up front with a NullPointerException naming the argument, since
        // there is no child lookup that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // Throws ClassCastException if the root is not a FrameLayout.
        return new SynchronizationTaskDetailsActivityBinding(
                (FrameLayout) rootView
        );
    }
}
