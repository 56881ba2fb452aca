/*
 * Gives typed access to the views of the displays_add_sublocation_fragment layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the subtitle and title
 * text views by id and wraps them, together with the ConstraintLayout root, in a binding. If
 * either view is missing, bind throws rather than returning a half-filled binding.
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

public final class DisplaysAddSublocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that both views exist.
   */
  private DisplaysAddSublocationFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static DisplaysAddSublocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysAddSublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params and attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.displays_add_sublocation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysAddSublocationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, and subtitle_tv is searched first. If both views are
    // absent, the message names subtitle_tv. If only title_tv is absent, id still holds
    // R.id.title_tv at the break.
    missingId: {
      id = R.id.subtitle_tv;
      TypeFacedTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TypeFacedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DisplaysAddSublocationFragmentBinding((ConstraintLayout) rootView, subtitleTv,
          titleTv);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
