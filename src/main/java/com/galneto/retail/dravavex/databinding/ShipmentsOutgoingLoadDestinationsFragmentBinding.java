/*
 * Binds the outgoing load destinations fragment layout, keeping its root ConstraintLayout and its
 * one required title text view. Both inflate overloads end in bind, which finds the title by id
 * and refuses to build the object without it.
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

public final class ShipmentsOutgoingLoadDestinationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView titleTv;

  private ShipmentsOutgoingLoadDestinationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingLoadDestinationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingLoadDestinationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.shipments_outgoing_load_destinations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingLoadDestinationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title_tv;
    // Searches the root's children for R.id.title_tv, so a layout without that child ends in the
    // exception below.
    TypeFacedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      // The resource name of the missing id makes the exception message say which view was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ShipmentsOutgoingLoadDestinationsFragmentBinding((ConstraintLayout) rootView, titleTv);
  }
}
