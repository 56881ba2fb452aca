/*
 * Second step after a batch code is read. launch packs a scan Config for the expanded label and
 * the caller's EpcTag into an Intent and starts this activity, which inflates
 * activity_expanded_barcode. Its fragment reports tags through onOpenProgramWrite, and each tag
 * emitted there starts ProgramActivity.
 */
package com.galneto.retail.dravavex.program.scanexpandedbarcode

import actions.WorkflowAction
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.R
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.program.write.ProgramActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanType
import scanning.CodeType
import scanning.ScannerType
import tag.EpcTag

class ScanLabelExpandedBarcodeActivity : PermissionActivity(),
    ScanLabelExpandedBarcodeFragment.ExpandedLabelCallbacks {

  companion object {
    fun launch(
      activity: AppCompatActivity,
      programParameters: EpcTag
    ) {
      // Accepts every barcode type from the camera and resolves scanned codes as GTIN.
      val config = Config(
        title = R.string.read_batchcode,
        allowedScanTypes = listOf(
          ScanType.BarcodeScanType(
            ScanType.cameraScanMethods,
            ScanType.allBarcodeTypes
          )
        ),
        preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
        barcodeResolveStrategy = CodeType.GTIN,
        helperAnimation = WorkflowAction.SCAN_EXPANDED_BARCODE,
        helperInstructionText = R.string.animation_expanded_barcode_scan
      )

      val intent = Intent(activity, ScanLabelExpandedBarcodeActivity::class.java).apply {
        putExtra("EXTRA_CONFIG", config)
        // Same key as the batch-code screen; the fragment here reads it back with !!, so it must
        // be present.
        putExtra("program_parameters", programParameters)
      }

      activity.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_expanded_barcode)
  }

  override fun onOpenProgramWrite(event: LiveData<EpcTag>) {
    // Bound to this activity's lifecycle. Every value, including one emitted while the activity is
    // stopped and delivered on restart, starts a ProgramActivity.
    event.observe(this) {
      ProgramActivity.start(this, it)
    }
  }

}
