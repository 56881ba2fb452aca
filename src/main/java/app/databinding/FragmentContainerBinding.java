/*
 * View binding for the Layouts.fragment_container layout, whose root is itself a
 * FragmentContainerView. inflateAndAttach inflates the layout without attaching it, adds it to the
 * parent only when asked, then calls bind. bind casts the root and uses that same view as both the
 * root and fragmentContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import res.Layouts;

public final class FragmentContainerBinding implements ViewBinding
{
    public final FragmentContainerView fragmentContainer;
    private final FragmentContainerView rootView;
    
    private FragmentContainerBinding(final FragmentContainerView rootView, final FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }
    
    public static FragmentContainerBinding bind(final View view) {
        // A null view fails at once with a NullPointerException naming rootView, and a view that
        // is not a FragmentContainerView throws ClassCastException at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final FragmentContainerView fragmentContainerView = (FragmentContainerView)view;
        return new FragmentContainerBinding(fragmentContainerView, fragmentContainerView);
    }
    
    public static FragmentContainerBinding inflate(final LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }
    
    public static FragmentContainerBinding inflateAndAttach(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(Layouts.fragment_container, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public FragmentContainerView getRoot() {
        return this.rootView;
    }
}
