/*
 * Entry screen for reading a batch code. launch packs a scan Config and the caller's EpcTag into
 * an Intent and starts this activity, which inflates activity_batchcode. Its fragment reads that
 * tag back and hands LiveData events to the two callbacks here, and each EpcTag they emit opens
 * ScanLabelExpandedBarcodeActivity with that tag.
 */
package com.galneto.retail.dravavex.program.scanbatchcode

import actions.WorkflowAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.R
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.program.scanexpandedbarcode.ScanLabelExpandedBarcodeActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanType
import scanning.CodeType
import scanning.ScannerType
import tag.EpcTag

class ScanBatchCodeActivity : PermissionActivity(),
    ScanBatchCodeFragment.BatchCodeCallbacks {
  companion object {
    fun launch(
      activity: Activity,
      programParameters: EpcTag
    ) {
      // Camera barcode scanning with emptyScanMethods and CodeType.NONE, unlike the expanded-label
      // screen, which passes allBarcodeTypes and CodeType.GTIN.
      val config = Config(
        title = R.string.read_batchcode,
        allowedScanTypes = listOf(
          ScanType.BarcodeScanType(
            ScanType.cameraScanMethods,
            ScanType.emptyScanMethods
          )
        ),
        preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
        barcodeResolveStrategy = CodeType.NONE,
        helperAnimation = WorkflowAction.SCAN_BATCH_CODE_BARCODE,
        helperInstructionText = R.string.animation_barcode_scan
      )

      val intent = Intent(activity, ScanBatchCodeActivity::class.java).apply {
        putExtra("EXTRA_CONFIG", config)
        // The fragment reads this key back with !!, so a launch without it ends in a
        // NullPointerException there, and both files must use the same key.
        putExtra("program_parameters", programParameters)
      }

      activity.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_batchcode)
  }

  override fun onOpenExpandedLabel(event: LiveData<EpcTag>) {
    // Observed against this activity's lifecycle, so a value emitted while the activity is stopped
    // is delivered once it is started again.
    event.observe(this) {
      ScanLabelExpandedBarcodeActivity.launch(
        activity = this,
        programParameters = it,
      )
    }
  }

  override fun onOpenExpandedLabelFromBatch(
    event: LiveData<EpcTag>
  ) {
    // Does the same as onOpenExpandedLabel, so both callbacks lead to the same expanded-label
    // screen.
    event.observe(this) {
      ScanLabelExpandedBarcodeActivity.launch(
        activity = this,
        programParameters = it,
      )
    }
  }

}
