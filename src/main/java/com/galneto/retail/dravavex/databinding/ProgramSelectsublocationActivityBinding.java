/*
 * Wraps the sub-location selection activity layout, whose root is a FragmentContainerView. bind
 * passes the same root object as both rootView and programSelectsublocation, so the two fields
 * refer to one view. inflate inflates the layout unattached and optionally adds it to the parent
 * before binding.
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

public final class ProgramSelectsublocationActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView programSelectsublocation;

  private ProgramSelectsublocationActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView programSelectsublocation) {
    this.rootView = rootView;
    this.programSelectsublocation = programSelectsublocation;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSelectsublocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramSelectsublocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps bind working on the inflated root. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.program_selectsublocation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSelectsublocationActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. Both casts apply to the same object.
    return new ProgramSelectsublocationActivityBinding((FragmentContainerView) rootView, (FragmentContainerView) rootView);
  }
}
