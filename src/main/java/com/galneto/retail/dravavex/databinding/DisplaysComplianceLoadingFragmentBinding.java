/*
 * Gives typed access to the single put_on_display_title_tv text view in the
 * displays_compliance_loading_fragment layout, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which resolves the view by id and builds the binding through the private
 * constructor, or throws when the view is absent.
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

public final class DisplaysComplianceLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView putOnDisplayTitleTv;

  /**
   * Private, so a binding exists only after bind has found the title view.
   */
  private DisplaysComplianceLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView putOnDisplayTitleTv) {
    this.rootView = rootView;
    this.putOnDisplayTitleTv = putOnDisplayTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysComplianceLoadingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysComplianceLoadingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.displays_compliance_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysComplianceLoadingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // With a single required view there is only one break, taken while id holds
    // R.id.put_on_display_title_tv.
    missingId: {
      id = R.id.put_on_display_title_tv;
      TypeFacedTextView putOnDisplayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (putOnDisplayTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new DisplaysComplianceLoadingFragmentBinding((ConstraintLayout) rootView,
          putOnDisplayTitleTv);
    }
    // Converting the id to its resource name makes the NullPointerException message show the view
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
