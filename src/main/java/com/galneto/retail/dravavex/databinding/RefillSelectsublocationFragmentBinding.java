/*
 * Wraps the refill sub-location selection fragment layout and exposes its subtitle and title text
 * views. bind looks both up in a fixed order and throws on the first one missing, so a binding
 * exists only when both views are present. The inflate methods inflate the layout and defer to
 * bind.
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

public final class RefillSelectsublocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  private RefillSelectsublocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView subtitleTv, @NonNull TypeFacedTextView titleTv) {
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off; the manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.refill_selectsublocation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillSelectsublocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // subtitle_tv is checked before title_tv, so when both are missing the error names
      // subtitle_tv.
      id = R.id.subtitle_tv;
      TypeFacedTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // id is reassigned before each lookup; if subtitle_tv was found but title_tv was not, the
      // break leaves id equal to R.id.title_tv and the thrown message names title_tv.
      id = R.id.title_tv;
      TypeFacedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RefillSelectsublocationFragmentBinding((ConstraintLayout) rootView, subtitleTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
