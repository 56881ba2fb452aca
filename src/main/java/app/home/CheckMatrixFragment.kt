/*
 * Scans a Data Matrix code and shows whether it matches the identified input held by the view
 * model. When the view model's reset event fires, the fragment opens the scan activity for a
 * camera-only Data Matrix scan. A successful scan result goes to checkScan, which compares it
 * against each later value of results and fires either the correct or the incorrect event. Each
 * event opens a dialog, and at most one dialog is kept at a time. That dialog is dismissed when
 * the view is destroyed.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.R
import app.home.HomeViewModelHelper.INSTANCE as HomeViewModelHelper
import app.databinding.ItemBinding2
import check.result.CorrectCheckMatrixResult
import check.result.IncorrectCheckMatrixResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.scan.ScanType
import identify.IdentifyInput
import scanning.ScannerType

class CheckMatrixFragment : Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val homeViewModel = HomeViewModelHelper.getViewModel(this)

		val binding = ItemBinding2.inflate(inflater, container, false)
		// Setting the view lifecycle owner lets the binding follow the view model's LiveData and
		// stop when the view goes away.
		binding.setLifecycleOwner(viewLifecycleOwner)
		binding.setItem(homeViewModel)

		// These observers are tied to viewLifecycleOwner, so a re-created view registers fresh
		// observers without stacking up old ones.
		observeScanRequest(homeViewModel)
		observeResults(homeViewModel)

		return binding.getRoot()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		HomeViewModelHelper.applyState(this);
	}

	private fun observeScanRequest(viewModel: CheckMatrixViewModel) {
		viewModel.resetEvent.observe(viewLifecycleOwner, FunctionalObserver {
			// This limits the scan to the camera scanner and to Data Matrix barcode types only.
			val scanType = ScanType.BarcodeScanType(setOf(ScannerType.CAMERA), ScanType.dataMatrixBarcodeTypes)
			val config = Config(
				title = R.string.msg_scan_data_matrix,
				allowedScanTypes = listOf(scanType),
				preferredInitialScanMethod = ScannerType.CAMERA,
			)
			// The request code passed here is how onActivityResult recognises this scan's answer.
			ScanActivity.startForResultFromFragment(this, config, SCAN_REQUEST_CODE)
		})
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled scans, missing data and results for other requests are ignored.
		if (requestCode == SCAN_REQUEST_CODE && data != null && resultCode == Activity.RESULT_OK) {
			// From API 33 the typed getParcelableExtra is used. Older versions read the extra
			// untyped and cast it safely, so an extra of another type becomes null.
			val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				data.getParcelableExtra("EXTRA_RESULT", ScanResult2::class.java)
			} else {
				data.getParcelableExtra<Parcelable>("EXTRA_RESULT") as? ScanResult2
			}
			// checkScan cancels any comparison still running and starts matching this scan against
			// results.
			HomeViewModelHelper.getViewModel(this).checkScan(result!!)
		}
	}

	/**
	 * This holds only the dialog currently shown, and each new result replaces it.
	 */
	private var dialog: AlertDialog? = null

	override fun onDestroyView() {
		// The dialog is dismissed here so that it does not outlive the view that opened it.
		dialog?.dismiss()
		dialog = null
		super.onDestroyView()
	}

	private fun observeResults(viewModel: CheckMatrixViewModel) {
		viewModel.correctEvent.observe(viewLifecycleOwner, FunctionalObserver<CorrectCheckMatrixResult> { result ->
			showCorrectDialog(result)
		})
		viewModel.incorrectEvent.observe(viewLifecycleOwner, FunctionalObserver<IncorrectCheckMatrixResult> { result ->
			showIncorrectDialog(result)
		})
	}

	private fun showCorrectDialog(result: CorrectCheckMatrixResult) {
		// The earlier dialog is closed first, so only the latest result stays on screen.
		dialog?.dismiss()
		dialog = MaterialAlertDialogBuilder(requireContext())
			.setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_correct, null, false))
			.setTitle(result.title)
			.setMessage(result.message)
			.setPositiveButton(R.string.ok, null)
			.show()
	}

	private fun showIncorrectDialog(result: IncorrectCheckMatrixResult) {
		dialog?.dismiss()
		dialog = MaterialAlertDialogBuilder(requireContext())
			.setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_incorrect, null, false))
			.setTitle(result.title)
			.setMessage(result.message)
			.setPositiveButton(R.string.ok, null)
			.show()
	}

	/**
	 * This wraps a lambda as an Observer so each event handler can be written inline.
	 */
	private class FunctionalObserver<T>(val function: (T) -> Unit) : Observer<T> {
		override fun onChanged(value: T) {
			function(value)
		}
	}

	// Receives the live data that collects the identified input.
	interface ResultsHost {
		fun attachResults(results: MediatorLiveData<IdentifyInput>)
	}

	companion object Static {
		private const val SCAN_REQUEST_CODE = 2344
	}
}
