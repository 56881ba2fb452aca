/*
 * Runs a data matrix check in three steps. The view model's navigation event starts ScanActivity
 * for a camera data matrix scan. The scan result comes back through onActivityResult and is handed
 * to the view model. The view model's correct or incorrect events then show a thumbs-up or
 * thumbs-down dialog. The view model is fetched from DataMatrixCheckWidgetModule wherever it is
 * needed. At most one dialog is held at a time.
 */
package com.galneto.retail.dravavex.identify.widgets.datamatrix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.IdentifyDataMatrixCheckFragmentBinding
import identify.IdentifyInput
import com.galneto.retail.dravavex.identify.widgets.datamatrix.model.CorrectCheckMatrixResult
import com.galneto.retail.dravavex.identify.widgets.datamatrix.model.IncorrectCheckMatrixResult
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import scanning.ScannerType
import com.galneto.retail.dravavex.scan.ScanResult2 as ScanResult
import com.galneto.retail.dravavex.scan.ScanType

class DataMatrixCheckWidgetFragment : Fragment() {
    /**
     * Passes on a MediatorLiveData of IdentifyInput; this fragment declares the hook but does not
     * call it itself.
     */
    interface Contract {
        fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>)
    }

    /**
     * Each new dialog dismisses this one first, and onDestroyView dismisses and clears it, so no
     * dialog outlives the view.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        private const val SCAN_REQUEST_CODE = 2344
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled scans and a missing Intent are ignored; a successful
        // result without EXTRA_RESULT makes the non-null assertion throw.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                val result = data.getParcelableExtra<ScanResult>("EXTRA_RESULT")!!
                DataMatrixCheckWidgetModule.provideViewModel(this).handleScanResult(result)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = DataMatrixCheckWidgetModule.provideViewModel(this)
        val binding = IdentifyDataMatrixCheckFragmentBinding.inflate(inflater, container, false).apply {
            // With the view lifecycle owner set, the layout's bindings follow the view model's
            // LiveData only while the view exists.
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = viewModel
        }
        val view = binding.root

        observeNavigateToScan(viewModel)
        observeCheckMatrixResults(viewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once a view exists, and again for each new view.
        DataMatrixCheckWidgetModule.connectToContract(this)
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    private fun observeNavigateToScan(viewModel: DataMatrixCheckWidgetViewModel) {
        // Each emission opens a new scan limited to data matrix barcodes from the camera; its
        // result returns under SCAN_REQUEST_CODE.
        viewModel.onNavigateToCheckDatamatrixEvent.observe(viewLifecycleOwner) {
            val config = Config(
                    title = R.string.identify_header_title,
                    allowedScanTypes = listOf(ScanType.BarcodeScanType(setOf(ScannerType.CAMERA), ScanType.dataMatrixBarcodeTypes)),
                    preferredInitialScanMethod = ScannerType.CAMERA)

            ScanActivity.startForResultFromFragment(this, config, SCAN_REQUEST_CODE)
        }
    }

    private fun observeCheckMatrixResults(viewModel: DataMatrixCheckWidgetViewModel) {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again on each onCreateView.
        viewModel.onCorrectCheckMatrixEvent.observe(viewLifecycleOwner) { checkMatrixResult: CorrectCheckMatrixResult ->
            showCorrectDialog(checkMatrixResult)
        }

        viewModel.onIncorrectCheckMatrixEvent.observe(viewLifecycleOwner) { checkMatrixResult: IncorrectCheckMatrixResult ->
            showIncorrectDialog(checkMatrixResult)
        }
    }

    private fun showCorrectDialog(correctCheckMatrixResult: CorrectCheckMatrixResult) {
        // Dismissing first keeps a single result dialog on screen when results arrive in quick
        // succession; OK only closes it.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_thumbs_up, null, false))
                .setTitle(correctCheckMatrixResult.title)
                .setMessage(correctCheckMatrixResult.message)
                .setPositiveButton(R.string.general_ok, null)
                .show()
    }

    private fun showIncorrectDialog(incorrectCheckMatrixResult: IncorrectCheckMatrixResult) {
        // Same single-dialog rule as the correct result, with the thumbs-down layout.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_thumbs_down, null, false))
                .setTitle(incorrectCheckMatrixResult.title)
                .setMessage(incorrectCheckMatrixResult.message)
                .setPositiveButton(R.string.general_ok, null)
                .show()
    }
}
