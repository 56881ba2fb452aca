/*
 * View binding for the menu activity layout, whose root is itself a FragmentContainerView, so
 * rootView and activityOndisplayMenuFragment always hold the same view. inflate always inflates
 * without attaching, adds the view to parent itself when asked, and then wraps it through bind.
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

public final class DisplaysMenuActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView activityOndisplayMenuFragment;

  private DisplaysMenuActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView activityOndisplayMenuFragment) {
    this.rootView = rootView;
    this.activityOndisplayMenuFragment = activityOndisplayMenuFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.displays_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysMenuActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    FragmentContainerView activityOndisplayMenuFragment = (FragmentContainerView) rootView;

    return new DisplaysMenuActivityBinding((FragmentContainerView) rootView,
        activityOndisplayMenuFragment);
  }
}
