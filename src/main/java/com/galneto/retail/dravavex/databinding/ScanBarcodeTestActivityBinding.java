/*
 * Holds typed references to the views of the scan_barcode_test_activity layout: a LinearLayout
 * root, six buttons and a result TextView. inflate creates the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order and builds the holder only when every view is
 * present. The first missing view stops the lookup and raises a NullPointerException naming that
 * id. The root is kept twice: as the private rootView returned by getRoot, and as the public
 * activityScanBarcodeScanner field.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class ScanBarcodeTestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityScanBarcodeScanner;

  @NonNull
  public final Button scanBarcodeScannerRfidButton;

  @NonNull
  public final Button scanCameraBarcodeScannerButton;

  @NonNull
  public final Button scanDatamatrixBarcodeButton;

  @NonNull
  public final Button scanEan13BarcodeButton;

  @NonNull
  public final TextView scanResultTxt;

  @NonNull
  public final Button scanRfidButton;

  @NonNull
  public final Button scanRfidCameraButton;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ScanBarcodeTestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityScanBarcodeScanner,
      @NonNull Button scanBarcodeScannerRfidButton,
      @NonNull Button scanCameraBarcodeScannerButton, @NonNull Button scanDatamatrixBarcodeButton,
      @NonNull Button scanEan13BarcodeButton, @NonNull TextView scanResultTxt,
      @NonNull Button scanRfidButton, @NonNull Button scanRfidCameraButton) {
    this.rootView = rootView;
    this.activityScanBarcodeScanner = activityScanBarcodeScanner;
    this.scanBarcodeScannerRfidButton = scanBarcodeScannerRfidButton;
    this.scanCameraBarcodeScannerButton = scanCameraBarcodeScannerButton;
    this.scanDatamatrixBarcodeButton = scanDatamatrixBarcodeButton;
    this.scanEan13BarcodeButton = scanEan13BarcodeButton;
    this.scanResultTxt = scanResultTxt;
    this.scanRfidButton = scanRfidButton;
    this.scanRfidCameraButton = scanRfidCameraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarcodeTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBarcodeTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, so bind
    // receives the layout's own root rather than the parent. Passing attachToParent as true needs
    // a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.scan_barcode_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBarcodeTestActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // A labeled block: each failed lookup breaks out of it with id still holding the failing
    // view's id. That skips the constructor call and reaches the exception below.
    missingId: {
      // The root itself is cast to a LinearLayout and reused as this field, so no lookup is made
      // for it. A root of any other type fails here with a ClassCastException.
      LinearLayout activityScanBarcodeScanner = (LinearLayout) rootView;

      id = R.id.scan_barcode_scanner_rfid_button;
      // Lookups run in field order. For example, if the datamatrix button is absent, the two
      // earlier buttons are found, id is set to scan_datamatrix_barcode_button, and that id is the
      // one reported.
      Button scanBarcodeScannerRfidButton = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeScannerRfidButton == null) {
        break missingId;
      }

      id = R.id.scan_camera_barcode_scanner_button;
      Button scanCameraBarcodeScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraBarcodeScannerButton == null) {
        break missingId;
      }

      id = R.id.scan_datamatrix_barcode_button;
      Button scanDatamatrixBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanDatamatrixBarcodeButton == null) {
        break missingId;
      }

      id = R.id.scan_ean13_barcode_button;
      Button scanEan13BarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanEan13BarcodeButton == null) {
        break missingId;
      }

      id = R.id.scan_result_txt;
      TextView scanResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (scanResultTxt == null) {
        break missingId;
      }

      id = R.id.scan_rfid_button;
      Button scanRfidButton = ViewBindings.findChildViewById(rootView, id);
      if (scanRfidButton == null) {
        break missingId;
      }

      id = R.id.scan_rfid_camera_button;
      Button scanRfidCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (scanRfidCameraButton == null) {
        break missingId;
      }

      return new ScanBarcodeTestActivityBinding((LinearLayout) rootView, activityScanBarcodeScanner,
          scanBarcodeScannerRfidButton, scanCameraBarcodeScannerButton, scanDatamatrixBarcodeButton,
          scanEan13BarcodeButton, scanResultTxt, scanRfidButton, scanRfidCameraButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws its own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
