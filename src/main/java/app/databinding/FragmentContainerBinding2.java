/*
 * View binding for a layout whose root is itself a FragmentContainerView. inflate creates the view
 * and bind wraps it, so the same view is exposed both as the root and as fragmentContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import resources.Layouts;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding2 implements ViewBinding {

    private final FragmentContainerView root;

    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding2(
            FragmentContainerView root,
            FragmentContainerView fragmentContainer
    ) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    public static FragmentContainerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        int id = Layouts.fragmentContainerLayout;
        // The view is inflated without attaching, so parent only supplies layout parameters. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContainerBinding2 bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails this cast with a ClassCastException.
        FragmentContainerView container = (FragmentContainerView) root;
        return new FragmentContainerBinding2(container, container);
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

}
