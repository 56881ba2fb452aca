/*
 * Resolves the views of the activity_device_manager layout into final fields without data binding.
 * inflate creates the layout detached and, when asked, adds it to the parent itself before handing
 * the root to bind. bind looks up each required view by id and builds the instance only if all
 * seven are found; otherwise it throws with the name of the first missing id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Switch switchCompositeSupport;

  @NonNull
  public final TextView txtViewBarcodes;

  @NonNull
  public final TextView txtViewCameras;

  @NonNull
  public final TextView txtViewReaders;

  @NonNull
  public final TextView txtViewScanners;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private ActivityDeviceManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnScan, @NonNull Switch switchCompositeSupport,
      @NonNull TextView txtViewBarcodes, @NonNull TextView txtViewCameras,
      @NonNull TextView txtViewReaders, @NonNull TextView txtViewScanners) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnScan = btnScan;
    this.switchCompositeSupport = switchCompositeSupport;
    this.txtViewBarcodes = txtViewBarcodes;
    this.txtViewCameras = txtViewCameras;
    this.txtViewReaders = txtViewReaders;
    this.txtViewScanners = txtViewScanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // inflated root itself; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was not
    // found; lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.switchCompositeSupport;
      Switch switchCompositeSupport = ViewBindings.findChildViewById(rootView, id);
      if (switchCompositeSupport == null) {
        break missingId;
      }

      id = R.id.txtViewBarcodes;
      TextView txtViewBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (txtViewBarcodes == null) {
        break missingId;
      }

      id = R.id.txtViewCameras;
      TextView txtViewCameras = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCameras == null) {
        break missingId;
      }

      id = R.id.txtViewReaders;
      TextView txtViewReaders = ViewBindings.findChildViewById(rootView, id);
      if (txtViewReaders == null) {
        break missingId;
      }

      id = R.id.txtViewScanners;
      TextView txtViewScanners = ViewBindings.findChildViewById(rootView, id);
      if (txtViewScanners == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; another root type fails with
      // ClassCastException.
      return new ActivityDeviceManagerBinding((ConstraintLayout) rootView, btnClear, btnScan,
          switchCompositeSupport, txtViewBarcodes, txtViewCameras, txtViewReaders,
          txtViewScanners);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout lacking
    // btnScan reports that id's name, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
