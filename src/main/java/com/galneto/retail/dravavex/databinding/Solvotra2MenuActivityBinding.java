/*
 * Plain view binding for solvotra2_menu_activity, with no variables or rebinding. inflate loads
 * the layout, bind wraps its root, and getRoot returns that root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

/**
 * View binding with no variables for solvotra2_menu_activity, whose root must be a
 * LinearLayout.
 */
public final class Solvotra2MenuActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private Solvotra2MenuActivityBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static Solvotra2MenuActivityBinding bind(@NonNull View view) {
        // Throws NullPointerException naming rootView for a null view. A root that is not a
        // LinearLayout fails the cast.
        if (view != null) {
            return new Solvotra2MenuActivityBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static Solvotra2MenuActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static Solvotra2MenuActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so LayoutInflater uses the parent only for layout
        // parameters. When z is true, the root is added explicitly, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.solvotra2_menu_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
