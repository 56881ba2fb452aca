/*
 * View binding for the select_site_fragment layout: a LinearLayout root and two text views found
 * by id. Inflation always ends in bind, which looks up both views and throws with the resource
 * name of the first one it cannot find.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class SelectSiteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView activitySelectsiteInfotv;

  @NonNull
  public final TypeFacedTextView activitySelectsiteTitleview;

  private SelectSiteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView activitySelectsiteInfotv,
      @NonNull TypeFacedTextView activitySelectsiteTitleview) {
    this.rootView = rootView;
    this.activitySelectsiteInfotv = activitySelectsiteInfotv;
    this.activitySelectsiteTitleview = activitySelectsiteTitleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_site_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSiteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves the
    // id of the first missing view. For example, if the info view exists but the title view does
    // not, id holds activity_selectsite_titleview.
    missingId: {
      id = R.id.activity_selectsite_infotv;
      // The search covers the children of rootView.
      TypeFacedTextView activitySelectsiteInfotv = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectsiteInfotv == null) {
        break missingId;
      }

      id = R.id.activity_selectsite_titleview;
      TypeFacedTextView activitySelectsiteTitleview = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectsiteTitleview == null) {
        break missingId;
      }

      // Reached only when both views were found. The root cast throws ClassCastException if it is
      // not a LinearLayout.
      return new SelectSiteFragmentBinding((LinearLayout) rootView, activitySelectsiteInfotv,
          activitySelectsiteTitleview);
    }
    // The full resource name makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
