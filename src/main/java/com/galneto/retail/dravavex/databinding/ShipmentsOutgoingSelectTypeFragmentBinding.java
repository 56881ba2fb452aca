/*
 * Binds R.layout.shipments_outgoing_select_type_fragment, a ConstraintLayout root with a title and
 * a subtitle TypeFacedTextView, to typed fields. inflate always inflates the layout detached and
 * attaches it by hand. bind then resolves both children by id and throws on the first one that is
 * absent.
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

public final class ShipmentsOutgoingSelectTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView typeSubtitleTv;

  @NonNull
  public final TypeFacedTextView typeTitleTv;

  private ShipmentsOutgoingSelectTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView typeSubtitleTv, @NonNull TypeFacedTextView typeTitleTv) {
    this.rootView = rootView;
    this.typeSubtitleTv = typeSubtitleTv;
    this.typeTitleTv = typeTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipments_outgoing_select_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id searched last, so the exception names the missing view; for example, if
    // type_title_tv is absent, the message carries that resource name.
    int id;
    missingId: {
      id = R.id.type_subtitle_tv;
      TypeFacedTextView typeSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (typeSubtitleTv == null) {
        // Breaking out of the labeled block skips the return and reaches the shared error path.
        break missingId;
      }

      id = R.id.type_title_tv;
      TypeFacedTextView typeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleTv == null) {
        break missingId;
      }

      return new ShipmentsOutgoingSelectTypeFragmentBinding((ConstraintLayout) rootView,
          typeSubtitleTv, typeTitleTv);
    }
    // getResourceName turns the numeric id back into its resource name for the message. A
    // NullPointerException is thrown instead of returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
