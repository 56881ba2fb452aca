/*
 * Holds the root RelativeLayout of the main_menu_activity layout for view binding, with factory
 * methods that inflate it or wrap an existing view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class MainMenuActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private MainMenuActivityBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so the returned view is the
        // layout root rather than parent; passing attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.main_menu_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuActivityBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull does not stop a null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The cast throws ClassCastException if the view is not a RelativeLayout.
        return new MainMenuActivityBinding((RelativeLayout) rootView);
    }
}
