/*
 * Binds the move_select_location_fragment layout, a ConstraintLayout root with two
 * TypeFacedTextView header views, and exposes both text views as public fields. inflate builds the
 * tree and hands it to bind. bind resolves each child by ID in turn and, at the first ID it cannot
 * find, throws with that ID's resource name.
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

public final class MoveSelectLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView moveSublocationsHeaderSubtitleTv;

  @NonNull
  public final TypeFacedTextView moveSublocationsHeaderTv;

  private MoveSelectLocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView moveSublocationsHeaderSubtitleTv,
      @NonNull TypeFacedTextView moveSublocationsHeaderTv) {
    this.rootView = rootView;
    this.moveSublocationsHeaderSubtitleTv = moveSublocationsHeaderSubtitleTv;
    this.moveSublocationsHeaderTv = moveSublocationsHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveSelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind checks and casts the layout root, not the parent; the view
    // is added to the parent only afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.move_select_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveSelectLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run subtitle first, then header. If both views are absent, the error names the
      // subtitle ID, because the block exits at the first miss.
      id = R.id.move_sublocations_header_subtitle_tv;
      TypeFacedTextView moveSublocationsHeaderSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (moveSublocationsHeaderSubtitleTv == null) {
        break missingId;
      }

      id = R.id.move_sublocations_header_tv;
      TypeFacedTextView moveSublocationsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (moveSublocationsHeaderTv == null) {
        break missingId;
      }

      return new MoveSelectLocationFragmentBinding((ConstraintLayout) rootView,
          moveSublocationsHeaderSubtitleTv, moveSublocationsHeaderTv);
    }
    // getResourceName turns the numeric ID held in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
