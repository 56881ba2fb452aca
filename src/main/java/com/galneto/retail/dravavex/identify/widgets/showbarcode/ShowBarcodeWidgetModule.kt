/*
 * Wires the show-barcode widget by hand. It builds the bitmap encoder and the fragment-scoped view
 * model, then hands the view model's input to the parent fragment. connectToContract needs the
 * fragment to have a parent fragment, which is checked against Contract before it receives the
 * input.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.domain.epc.TDTModule

object ShowBarcodeWidgetModule {
    fun connectToContract(fragment: ShowBarcodeWidgetFragment) {
        Preconditions.assertContract(
            fragment.requireParentFragment(),
            ShowBarcodeWidgetFragment.Contract::class.java
        ).connectIdentifyInput(provideViewModel(fragment).input)
    }

    fun provideBitmapEncoder() = BitmapEncoder(MultiFormatWriter(), BarcodeEncoder())

    fun provideViewModel(fragment: ShowBarcodeWidgetFragment): ShowBarcodeWidgetViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory runs only when this fragment's store holds no view model of this
                // class, so later calls reuse that instance and its TDT.
                val viewModel = ShowBarcodeWidgetViewModel(TDTModule.instance.provideTDT())
                return viewModel.apply { if(viewModel is StartableViewModel) viewModel.start() } as T
            }
        }).get(ShowBarcodeWidgetViewModel::class.java)
    }
}
