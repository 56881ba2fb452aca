/*
 * Gives typed access to the two header text views of the pickups sub-location layout under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which must find
 * both views or throw a NullPointerException naming the first one missing.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class PickupsSelectLocationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TypeFacedTextView pickupsSublocationsHeaderSubtitleTv;

    @NonNull
    public final TypeFacedTextView pickupsSublocationsHeaderTv;

    private PickupsSelectLocationFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull TypeFacedTextView pickupsSublocationsHeaderSubtitleTv,
            @NonNull TypeFacedTextView pickupsSublocationsHeaderTv) {
        this.root = root;
        this.pickupsSublocationsHeaderSubtitleTv = pickupsSublocationsHeaderSubtitleTv;
        this.pickupsSublocationsHeaderTv = pickupsSublocationsHeaderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PickupsSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupsSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's root and not parent; attaching is
        // done by hand, and a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.pickups_select_location_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupsSelectLocationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first miss. For example, if both views are absent,
        // id still holds the subtitle's id when the block is left, so the message names
        // pickups_sublocations_header_subtitle_tv.
        missingId: {
            id = R.id.pickups_sublocations_header_subtitle_tv;
            TypeFacedTextView pickupsSublocationsHeaderSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (pickupsSublocationsHeaderSubtitleTv == null) {
                break missingId;
            }

            id = R.id.pickups_sublocations_header_tv;
            TypeFacedTextView pickupsSublocationsHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (pickupsSublocationsHeaderTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new PickupsSelectLocationFragmentBinding((ConstraintLayout) rootView,
                    pickupsSublocationsHeaderSubtitleTv, pickupsSublocationsHeaderTv);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
