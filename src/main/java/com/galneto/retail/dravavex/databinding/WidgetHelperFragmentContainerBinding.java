/*
 * Gives typed access to the helper widget container layout, whose root is a FragmentContainerView.
 * The constructor is private, so inflate is the only way to get an instance.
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

/**
 * View binding for widget_helper_fragment_container: its root is the FragmentContainerView that
 * hosts the helper widget.
 */
public final class WidgetHelperFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private WidgetHelperFragmentContainerBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static WidgetHelperFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_helper_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws if the layout's root is not a FragmentContainerView.
    return new WidgetHelperFragmentContainerBinding((FragmentContainerView) root);
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }
}
