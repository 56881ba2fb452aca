/*
 * Wraps the refill load fragment layout and exposes its title text view. bind looks that view up
 * beneath the root and throws a NullPointerException naming the missing id when it is absent. Both
 * inflate methods inflate the layout and hand its root to bind.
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

public final class RefillLoadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  private RefillLoadFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static RefillLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, with parent used only for layout
    // params; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.refill_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillLoadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return with break and fall through to the
    // throw, with id still holding the id that was not found.
    missingId: {
      id = R.id.load_title_tv;
      TypeFacedTextView loadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleTv == null) {
        break missingId;
      }

      // The root is cast, not checked; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RefillLoadFragmentBinding((ConstraintLayout) rootView, loadTitleTv);
    }
    // getResourceName turns the int id into its full resource name, so the message names
    // load_title_tv in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
