/*
 * View binding for the remove-load activity layout, whose root is itself a FragmentContainerView,
 * so rootView and ondisplayRemoveLoad hold the same view. Both inflate overloads inflate without
 * attaching, add the view to parent only when asked, then wrap it through bind.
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

public final class DisplaysRemoveLoadActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ondisplayRemoveLoad;

  private DisplaysRemoveLoadActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ondisplayRemoveLoad) {
    this.rootView = rootView;
    this.ondisplayRemoveLoad = ondisplayRemoveLoad;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysRemoveLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysRemoveLoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView instead of through the inflater means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.displays_remove_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysRemoveLoadActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    FragmentContainerView ondisplayRemoveLoad = (FragmentContainerView) rootView;

    return new DisplaysRemoveLoadActivityBinding((FragmentContainerView) rootView,
        ondisplayRemoveLoad);
  }
}
