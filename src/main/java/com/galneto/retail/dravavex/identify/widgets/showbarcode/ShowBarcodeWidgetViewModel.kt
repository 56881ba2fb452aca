/*
 * Turns identify input into a digital-link URL. Input is filled through the parent's contract,
 * switchMap rebuilds digitalLink for each new value, and TDT extracts the GTIN and serial from the
 * EPC URI.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.galneto.retail.dravavex.domain.epc.TDT
import identify.IdentifyInput
import timber.log.Timber

class ShowBarcodeWidgetViewModel(
    private val tdt: TDT
) : ViewModel() {
    val input = MediatorLiveData<IdentifyInput>()

    val digitalLink : LiveData<String> = input.switchMap { identifyInput ->
        Timber.i("connected input for digital link = ${identifyInput.gtin}, ${identifyInput.epcUri}")
        liveData() {
            // An input without an EPC URI emits nothing from the new source.
            identifyInput.epcUri?.let {
                emit(digitalLinkFor(it))
            }
        }
    }

    internal fun digitalLinkFor(epcUri: String): String {
        val gtin = tdt.gtinFromEpcUri(epcUri)
        val ser = tdt.serialFromEpcUri(epcUri)
        return "https://dlnkd.tn.gg/gtin/$gtin/ser/$ser"
    }
}
