/*
 * Wraps the move_load_locations_activity layout, whose FrameLayout root has no child views to look
 * up. inflate creates the view detached and adds it to parent only when attachToParent is true;
 * bind rejects a null root before casting.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class MoveLoadLocationsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MoveLoadLocationsActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveLoadLocationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveLoadLocationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding always wraps the inflated FrameLayout rather than the parent; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.move_load_locations_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveLoadLocationsActivityBinding bind(@NonNull View rootView) {
    // An explicit check, since the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoveLoadLocationsActivityBinding((FrameLayout) rootView);
  }
}
