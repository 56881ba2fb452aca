/*
 * Builds a typed holder for move_load_locations_fragment that exposes its ConstraintLayout root
 * and its title text view. inflate creates the view detached, optionally adds it to the parent and
 * then calls bind, which finds the title by ID and throws when it is absent.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class MoveLoadLocationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  private MoveLoadLocationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView loadTitleTv) {
    this.rootView = rootView;
    this.loadTitleTv = loadTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveLoadLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveLoadLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root as the inflated layout; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.move_load_locations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveLoadLocationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the exception message carries the title's
    // resource name; a root other than ConstraintLayout fails the cast.
    missingId: {
      id = R.id.load_title_tv;
      TypeFacedTextView loadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleTv == null) {
        break missingId;
      }

      return new MoveLoadLocationsFragmentBinding((ConstraintLayout) rootView, loadTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
