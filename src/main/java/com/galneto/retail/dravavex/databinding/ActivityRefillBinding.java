/*
 * Binds the activity_refill layout: a ConstraintLayout root holding a FrameLayout, a ProgressBar,
 * a TypeFacedTextView and a RelativeLayout, each looked up by id. inflate builds the tree and
 * hands it to bind. bind checks all four views in turn and only then builds the binding through
 * the private constructor, so callers never see a partly filled binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ActivityRefillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityRefillSuggestionsMainFragment;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TypeFacedTextView loadingTv;

  @NonNull
  public final RelativeLayout refillHeader;

  private ActivityRefillBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityRefillSuggestionsMainFragment, @NonNull ProgressBar loadingPb,
      @NonNull TypeFacedTextView loadingTv, @NonNull RelativeLayout refillHeader) {
    this.rootView = rootView;
    this.activityRefillSuggestionsMainFragment = activityRefillSuggestionsMainFragment;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.refillHeader = refillHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added, so bind always sees the complete subtree. With
    // attachToParent true, the parent argument must not be null.
    View root = inflater.inflate(R.layout.activity_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Example: if loading_pb is absent, the frame lookup passes, id becomes R.id.loading_pb and
    // the null check breaks out. The thrown message then names loading_pb, and loading_tv and
    // refill_header are never looked up.
    missingId: {
      id = R.id.activity_refill_suggestions_main_fragment;
      FrameLayout activityRefillSuggestionsMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityRefillSuggestionsMainFragment == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TypeFacedTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.refill_header;
      RelativeLayout refillHeader = ViewBindings.findChildViewById(rootView, id);
      if (refillHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type throws ClassCastException
      // only when all four children were found.
      return new ActivityRefillBinding((ConstraintLayout) rootView,
          activityRefillSuggestionsMainFragment, loadingPb, loadingTv, refillHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
