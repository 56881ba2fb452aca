package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.tdt.TdtModule
import check.result.CorrectCheckMatrixResult
import check.result.IncorrectCheckMatrixResult
import com.galneto.retail.dravavex.scan.ScanResult2
import identify.IdentifyInput
import java.text.Collator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckMatrixViewModel(
	private val tdt: TdtModule,
	private val collator: Collator,
	val strict: Boolean,
) : ViewModel() {

	val results: MediatorLiveData<IdentifyInput> = MediatorLiveData()

	private val resetEventInternal = SingleLiveEvent<Unit>()
	val resetEvent: LiveData<Unit> = resetEventInternal

	private val correctEventInternal = SingleLiveEvent<CorrectCheckMatrixResult>()
	val correctEvent: LiveData<CorrectCheckMatrixResult> = correctEventInternal

	private val incorrectEventInternal = SingleLiveEvent<IncorrectCheckMatrixResult>()
	val incorrectEvent: LiveData<IncorrectCheckMatrixResult> = incorrectEventInternal

	private var scanJob: Job? = null

	fun reset() {
		resetEventInternal.setNullValue()
	}

	fun checkScan(result: ScanResult2) {
		scanJob?.cancel()
		scanJob = viewModelScope.launch {
			// Collection runs until the next scan or until the view model is cleared. Every later
			// value of results until then is compared against this same scan.
			results.asFlow().collect { input ->
				val gtin = tdt.epcUriToGs1Element(input.epcUri)
				// Tertiary strength distinguishes differences in case and accents
				collator.strength = Collator.TERTIARY
				if (compareCodes(gtin, extractCode(result))) {
					correctEventInternal.setValue(CorrectCheckMatrixResult(0, 0, 3, null))
				} else {
					incorrectEventInternal.setValue(IncorrectCheckMatrixResult(0, 0, 3, null))
				}
			}
		}
	}

	/**
	 * A null code never matches. At tertiary strength, compare returns 0 only when the codes do not
	 * differ, in case or accents either.
	 */
	private fun compareCodes(gtin: String, code: String?): Boolean = code?.let { collator.compare(gtin, it) } == 0

	/**
	 * Only barcode results carry a code. Any other scan result yields null and is reported as
	 * incorrect.
	 */
	private fun extractCode(result: ScanResult2): String? {
		return when (result) {
			is ScanResult2.BarcodeScanResult -> {
				result.barcode.value
			}

			else -> null
		}
	}
}
