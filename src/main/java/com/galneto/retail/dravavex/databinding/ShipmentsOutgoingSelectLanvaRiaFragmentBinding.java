/*
 * Binds the views of R.layout.shipments_outgoing_select_parcel_template_fragment, a
 * ConstraintLayout root holding a title and a subtitle TypeFacedTextView, to typed fields. inflate
 * inflates the layout without attaching it, adds the root to the parent itself when asked, and
 * then hands the root to bind. bind looks up each required child by id and throws on the first one
 * it cannot find.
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

public final class ShipmentsOutgoingSelectLanvaRiaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView lanvaRiaSubtitleTv;

  @NonNull
  public final TypeFacedTextView lanvaRiaTitleTv;

  private ShipmentsOutgoingSelectLanvaRiaFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull TypeFacedTextView lanvaRiaSubtitleTv,
      @NonNull TypeFacedTextView lanvaRiaTitleTv) {
    this.rootView = rootView;
    this.lanvaRiaSubtitleTv = lanvaRiaSubtitleTv;
    this.lanvaRiaTitleTv = lanvaRiaTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below, so the returned root is
    // the layout itself rather than the parent. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shipments_outgoing_select_parcel_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error after the labeled block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.parcel_template_subtitle_tv;
      TypeFacedTextView lanvaRiaSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lanvaRiaSubtitleTv == null) {
        break missingId;
      }

      id = R.id.parcel_template_title_tv;
      TypeFacedTextView lanvaRiaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lanvaRiaTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ShipmentsOutgoingSelectLanvaRiaFragmentBinding((ConstraintLayout) rootView,
          lanvaRiaSubtitleTv, lanvaRiaTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
