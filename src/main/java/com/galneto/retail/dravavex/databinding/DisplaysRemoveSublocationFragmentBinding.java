/*
 * Wraps the sublocation fragment layout and holds its subtitle and title text views. Both inflate
 * overloads end in bind. bind finds the two views by id in a fixed order. It returns a binding
 * over the ConstraintLayout root, or throws a NullPointerException naming the first view it could
 * not find.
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

public final class DisplaysRemoveSublocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  private DisplaysRemoveSublocationFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull TypeFacedTextView subtitleTv, @NonNull TypeFacedTextView titleTv) {
    this.root = root;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DisplaysRemoveSublocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysRemoveSublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root that bind expects; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.displays_remove_sublocation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysRemoveSublocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id on the view not found.
    // A layout missing only title_tv reports title_tv, while one missing both reports subtitle_tv
    // because it is checked first.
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

      return new DisplaysRemoveSublocationFragmentBinding((ConstraintLayout) rootView, subtitleTv,
          titleTv);
    }
    // getResourceName returns the full package:type/name form, so the message names the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
