/*
 * Drives navigation for the registration screen. It hosts the layout holding RegisterFragment and
 * answers that fragment's Navigator callbacks by observing the one-shot events it is given. A scan
 * request starts ScanActivity, set up for camera QR barcodes. A site-selection request starts
 * SelectSiteActivity. Each goes out with its own request code. onActivityResult routes the
 * replies: a site-picker reply resets registration in the view model, a successful scan's barcode
 * goes to the view model's register with the provider's system id, and every other reply closes
 * the activity.
 */
package com.galneto.retail.dravavex.register

import actions.WorkflowAction
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanResult2 as ScanResult
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.selectsite.SelectSiteActivity
import resources.AnimationIds
import resources.LayoutIds
import resources.StringIds
import scanning.ScannerType
import app.bindings.list.overrideTransition

class RegisterActivity : AppCompatActivity(), RegisterFragment.Navigator {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activityRegister)
  }

  override fun onScanRequested(event: LiveData<Unit>) {
    // The activity is the lifecycle owner, so the scanner opens only while it is started, and the
    // observer is removed when it is destroyed.
    event.observe(this) { openScanner() }
  }

  override fun onSiteSelectionRequested(event: LiveData<Unit>) {
    event.observe(this) {
      val intent = Intent(this, SelectSiteActivity::class.java)
      overrideTransition(enterAnim = AnimationIds.enterTransition, exitAnim = AnimationIds.exitTransition)
      this.startActivityForResult(intent, requestCodeSitePicker)
    }
  }

  private fun openScanner() {
    val methods = ScanType.cameraScanMethods
    val scanTypes = listOf(
      ScanType.BarcodeScanType(methods, ScanType.qrBarcodeTypes)
    )
    val config = Config(
        title = StringIds.registerScanTitle,
        subtitle = StringIds.registerScanMessage,
        allowedScanTypes = scanTypes,
      preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
        helperAnimation = WorkflowAction.SCAN_QR_CODE_REGISTRATION
    )
    ScanActivity.startForResult(this, config, requestCodeScan)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when {
      requestCode == requestCodeSitePicker -> {
        // Runs for any result code, cancellation included.
        RegisterHelper.getRegisterViewModel(this).resetRegistrationState()
      }
      // A cancelled scan, a scan without data, or any unknown request code falls to the else
      // branch and finishes the activity.
      requestCode == requestCodeScan && data != null && resultCode == RESULT_OK -> {
          @Suppress("DEPRECATION")
          val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              data.getParcelableExtra("EXTRA_RESULT", ScanResult::class.java)
          } else {
                  data.getParcelableExtra<Parcelable>("EXTRA_RESULT") as? ScanResult
              }

          // Throws IllegalStateException when the extra is missing, of another type, or a
          // non-barcode result, so only a barcode value reaches registration.
          check(result is ScanResult.BarcodeScanResult) { "Scan result should be a barcode" }
          this.registerScannedCode(result.barcode.value)
      }
      else -> finish()
    }
  }

  fun registerScannedCode(scannedCode: String) {
    val systemId = RegisterHelper.getProviderClient(applicationContext).systemId
    RegisterHelper.getRegisterViewModel(this).register(systemId, scannedCode)
  }

  companion object {
    private const val requestCodeScan = 6745
    private const val requestCodeSitePicker = 943
  }
}
