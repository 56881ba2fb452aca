/*
 * Binds the activity_print_station layout. inflate builds the tree, then bind finds three required
 * descendants (a CustomNestedScrollView2, a FrameLayout and a TypeFacedTextView) and passes them
 * with the LinearLayout root to the private constructor. The fields are final and set once, so a
 * binding holds the views of exactly one inflated tree. Inflating again gives a new binding over
 * new views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.view.external.nestedscrolling.CustomNestedScrollView2;

public final class ActivityPrintStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNestedScrollView2 activityPrintStationScrollView;

  @NonNull
  public final FrameLayout fragmentPrintStationReaderStatusFragment;

  @NonNull
  public final TypeFacedTextView fragmentPrintStationToolbar;

  private ActivityPrintStationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNestedScrollView2 activityPrintStationScrollView,
      @NonNull FrameLayout fragmentPrintStationReaderStatusFragment,
      @NonNull TypeFacedTextView fragmentPrintStationToolbar) {
    this.rootView = rootView;
    this.activityPrintStationScrollView = activityPrintStationScrollView;
    this.fragmentPrintStationReaderStatusFragment = fragmentPrintStationReaderStatusFragment;
    this.fragmentPrintStationToolbar = fragmentPrintStationToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added afterwards. This keeps layout params
    // derived from the parent while bind runs on the finished tree. attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_print_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintStationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Lookups run in the order scroll view, frame, toolbar text, and the first null breaks out. If
    // only the frame is absent, id still holds R.id.fragment_print_station_reader_status_fragment
    // when the block is left, so the message names that one. Only the first missing view in this
    // order is ever reported.
    missingId: {
      id = R.id.activity_print_station_scroll_view;
      CustomNestedScrollView2 activityPrintStationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityPrintStationScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_print_station_reader_status_fragment;
      FrameLayout fragmentPrintStationReaderStatusFragment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrintStationReaderStatusFragment == null) {
        break missingId;
      }

      id = R.id.fragment_print_station_toolbar;
      TypeFacedTextView fragmentPrintStationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrintStationToolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound view is of another type,
      // and only after all three lookups have passed.
      return new ActivityPrintStationBinding((LinearLayout) rootView,
          activityPrintStationScrollView, fragmentPrintStationReaderStatusFragment,
          fragmentPrintStationToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
