/*
 * Gives typed access to the message bar container layout, either by inflating it or by wrapping a
 * view that is already inflated. Every path ends in bind, which casts the root to
 * FragmentContainerView and stores it in both fields.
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
 * View binding for fragment_message_bar_widget_container: its root is the FragmentContainerView
 * that hosts the message bar widget, so both fields hold the same view.
 */
public final class FragmentMessageBarWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentMessageBarWidget;

  private FragmentMessageBarWidgetContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentMessageBarWidget) {
    this.rootView = rootView;
    this.fragmentMessageBarWidget = fragmentMessageBarWidget;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBarWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBarWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_message_bar_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBarWidgetContainerBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite the annotation; the exception names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the view is not a FragmentContainerView.
    FragmentContainerView fragmentMessageBarWidget = (FragmentContainerView) rootView;
    return new FragmentMessageBarWidgetContainerBinding(fragmentMessageBarWidget, fragmentMessageBarWidget);
  }
}
