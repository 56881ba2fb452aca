/*
 * Wraps the item_printer_type layout, whose root is a single TextView, in a binding that exposes
 * only that root; there are no variables and no deferred updates.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class ItemPrinterTypeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemPrinterTypeBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException at once. A root of any type other than TextView
        // fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new ItemPrinterTypeBinding((TextView) rootView);
    }

    @NonNull
    public static ItemPrinterTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrinterTypeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The view is inflated without attaching and then added to parent here when asked, so it
        // gets the parent's layout parameters either way.
        View root = inflater.inflate(R.layout.item_printer_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemPrinterTypeBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
