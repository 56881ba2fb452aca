/*
 * Wraps the sublocation activity layout, whose root is itself a FragmentContainerView. The root
 * and ondisplayRemoveSelectsublocation hold the same view, so bind searches no children and cannot
 * fail on a missing id. Both inflate overloads end in bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class DisplaysRemoveSublocationActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView root;

  @NonNull
  public final FragmentContainerView ondisplayRemoveSelectsublocation;

  private DisplaysRemoveSublocationActivityBinding(@NonNull FragmentContainerView root,
      @NonNull FragmentContainerView ondisplayRemoveSelectsublocation) {
    this.root = root;
    this.ondisplayRemoveSelectsublocation = ondisplayRemoveSelectsublocation;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static DisplaysRemoveSublocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysRemoveSublocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than the parent; addView attaches
    // it afterwards when asked.
    View root = inflater.inflate(R.layout.displays_remove_sublocation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysRemoveSublocationActivityBinding bind(@NonNull View rootView) {
    // Rejects null here because the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root view itself; a root that is not a FragmentContainerView makes this
    // cast throw ClassCastException.
    FragmentContainerView ondisplayRemoveSelectsublocation = (FragmentContainerView) rootView;

    return new DisplaysRemoveSublocationActivityBinding((FragmentContainerView) rootView, ondisplayRemoveSelectsublocation);
  }
}
