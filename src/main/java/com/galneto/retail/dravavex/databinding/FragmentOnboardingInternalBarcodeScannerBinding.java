/*
 * Binds the onboarding scanner layout, whose root is a RelativeLayout, to its content column and a
 * CyclerImageView. inflate builds the tree and defers to bind, which finds the two children by id.
 * If either child is missing, bind throws a NullPointerException naming the first one not found.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.CyclerImageView;

public final class FragmentOnboardingInternalBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityOnboardingStep1Content;

  @NonNull
  public final CyclerImageView fragmentInternalBarcodeScannerIv;

  /**
   * Holds the same object as rootView and is exposed publicly as a field.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentOnboardingInternalBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityOnboardingStep1Content,
      @NonNull CyclerImageView fragmentInternalBarcodeScannerIv, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.activityOnboardingStep1Content = activityOnboardingStep1Content;
    this.fragmentInternalBarcodeScannerIv = fragmentInternalBarcodeScannerIv;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingInternalBarcodeScannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingInternalBarcodeScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the result as the inflated root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_internal_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingInternalBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, so id names the first child that could not be found when the block
    // breaks.
    missingId: {
      id = R.id.activity_onboarding_step1_content;
      LinearLayout activityOnboardingStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (activityOnboardingStep1Content == null) {
        break missingId;
      }

      id = R.id.fragment_internal_barcode_scanner_iv;
      CyclerImageView fragmentInternalBarcodeScannerIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInternalBarcodeScannerIv == null) {
        break missingId;
      }

      // The root view needs no lookup; it is the view passed in, cast once for this field and once
      // for rootView.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentOnboardingInternalBarcodeScannerBinding((RelativeLayout) rootView,
          activityOnboardingStep1Content, fragmentInternalBarcodeScannerIv, root);
    }
    // The resource name is used so the exception identifies the missing view by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
