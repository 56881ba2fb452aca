/*
 * Gives typed access to the pickups select-location layout, a FrameLayout root holding one
 * FragmentContainerView. inflate builds the view tree and passes its root to bind, which looks up
 * the container and throws if it is absent.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class PickupsSelectLocationActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FragmentContainerView pickups;

    private PickupsSelectLocationActivityBinding(@NonNull FrameLayout root,
            @NonNull FragmentContainerView pickups) {
        this.root = root;
        this.pickups = pickups;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PickupsSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupsSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs; the root is then added by hand, so a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.pickups_select_location_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupsSelectLocationActivityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labelled block with id still set to the missing view's
        // id, so the exception below names it.
        missingId: {
            id = R.id.pickups;
            FragmentContainerView pickups = ViewBindings.findChildViewById(rootView, id);
            if (pickups == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout.
            return new PickupsSelectLocationActivityBinding((FrameLayout) rootView, pickups);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
