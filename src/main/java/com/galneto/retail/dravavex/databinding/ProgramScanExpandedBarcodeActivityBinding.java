/*
 * Wraps the expanded barcode activity layout, whose root is a FrameLayout and which exposes no
 * child views. inflate inflates the layout unattached, adds the root to the parent only if asked,
 * and returns the wrapper that bind creates.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class ProgramScanExpandedBarcodeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgramScanExpandedBarcodeActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramScanExpandedBarcodeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramScanExpandedBarcodeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the inflated root as the value passed to bind.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.program_scan_expanded_barcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramScanExpandedBarcodeActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ProgramScanExpandedBarcodeActivityBinding((FrameLayout) rootView);
  }
}
