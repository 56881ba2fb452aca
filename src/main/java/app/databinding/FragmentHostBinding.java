/*
 * Binds a layout whose root view is itself a FragmentContainerView, so getRoot() and the public
 * container field return the same object. inflate inflates the layout detached, optionally adds it
 * to the parent, and hands the new root to bind. bind rejects a null view and casts it, so a root
 * of any other type fails with a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView container;

    private FragmentHostBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new root rather than
        // the parent, so bind always receives the layout's own root. Attaching is done by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentHostBinding((FragmentContainerView) rootView, container);
    }
}
