/*
 * Binds the offsite_check_requirements_fragment layout, a ConstraintLayout root with one
 * TypeFacedTextView found under title_tv. inflate creates the tree, attaches it when asked, and
 * hands it to bind. bind returns the binding, or throws with the ID's resource name if the title
 * view is absent.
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

public final class OffsiteCheckRequirementsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView titleTv;

  private OffsiteCheckRequirementsFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static OffsiteCheckRequirementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteCheckRequirementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.offsite_check_requirements_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteCheckRequirementsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_tv;
      // title_tv also appears in offsite_check_fragment, but the search covers only views under
      // rootView, so only this tree's view is taken.
      TypeFacedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OffsiteCheckRequirementsFragmentBinding((ConstraintLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
