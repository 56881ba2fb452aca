/*
 * View binding for the item count layout: it finds the count and subscript text views under a
 * LinearLayout root and keeps references to them. inflate creates the view tree and then calls
 * bind. bind fails with an exception naming the first required view it cannot find.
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

public final class WidgetItemCountFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TypeFacedTextView itemCount;

    @NonNull
    public final TypeFacedTextView itemCountSubscript;

    private WidgetItemCountFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TypeFacedTextView itemCount,
            @NonNull TypeFacedTextView itemCountSubscript) {
        this.rootView = rootView;
        this.itemCount = itemCount;
        this.itemCountSubscript = itemCountSubscript;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemCountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetItemCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters are resolved; the view is attached
        // separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_item_count_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetItemCountFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break, id still holds the missing
        // view's id for the error message.
        missingId: {
            id = R.id.item_count;
            TypeFacedTextView itemCount = ViewBindings.findChildViewById(rootView, id);
            if (itemCount == null) {
                break missingId;
            }

            id = R.id.item_count_subscript;
            TypeFacedTextView itemCountSubscript = ViewBindings.findChildViewById(rootView, id);
            if (itemCountSubscript == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new WidgetItemCountFragmentBinding((LinearLayout) rootView, itemCount,
                    itemCountSubscript);
        }
        // getResourceName turns the id into its full resource name, for example a name ending in
        // id/item_count_subscript when the second lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
