/*
 * Gives typed access to the synchronization_activity layout: inflate creates the view tree, and
 * bind looks up the spacer and header views by id, failing at once if either is absent. The root
 * is kept as the LinearLayout that getRoot returns.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class SynchronizationActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View spacer;

    @NonNull
    public final TypeFacedTextView synchronizationHeaderTv;

    private SynchronizationActivityBinding(
            @NonNull LinearLayout rootView
            , @NonNull View spacer
            , @NonNull TypeFacedTextView synchronizationHeaderTv
    ) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.synchronizationHeaderTv = synchronizationHeaderTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SynchronizationActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return SynchronizationActivityBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SynchronizationActivityBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final LayoutInflater inflater_ = inflater;
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done by hand afterwards, and attachToParent true with a null parent fails at addView.
        View root = inflater_.inflate(R.layout.synchronization_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SynchronizationActivityBinding.bind(root);
    }

    @NonNull
    public static SynchronizationActivityBinding bind(@NonNull final View rootView) {
        // id holds the view id that was looked up last, for the error message
        int id;
        // The labelled block lets each failed lookup jump straight to the error path; success
        // returns from inside it, so falling out of it always means a view is missing.
        missingId: {
            View spacer = ViewBindings.findChildViewById(rootView, id = R.id.spacer);
            if (spacer == null) {
                break missingId;
            }
            TypeFacedTextView synchronizationHeaderTv = ViewBindings.findChildViewById(rootView, id = R.id.synchronization_header_tv);
            if (synchronizationHeaderTv == null) {
                break missingId;
            }
            return new SynchronizationActivityBinding(
                    (LinearLayout) rootView
                    , spacer
                    , synchronizationHeaderTv
            );
        }
        // Turns the numeric id into its resource name so the exception names the missing view, for
        // example the header id when the spacer was found but the header was not.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
