/*
 * Creates the Data Matrix check widget's view model and connects its input to the parent fragment.
 * provideViewModel builds the view model with a TDT instance, a US-locale collator and whether the
 * device has a camera with permission. It then starts the view model if it is a
 * StartableViewModel. connectToContract asserts that the parent fragment implements the Contract
 * and hands it the view model's input, so the parent can supply identify input.
 */
package com.galneto.retail.dravavex.identify.widgets.datamatrix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.util.DeviceCapabilityUtil
import java.text.Collator
import java.util.Locale

object DataMatrixCheckWidgetModule {

    fun connectToContract(fragment: DataMatrixCheckWidgetFragment) {
        Preconditions.assertContract(fragment.requireParentFragment(), DataMatrixCheckWidgetFragment.Contract::class.java)
            .connectIdentifyInput(provideViewModel(fragment).input)
    }

    /**
     * The provider is scoped to the fragment, so the factory runs only when no instance exists
     * yet. Later calls, including the one in connectToContract, get the same view model.
     */
    fun provideViewModel(fragment: DataMatrixCheckWidgetFragment): DataMatrixCheckWidgetViewModel =
        ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val context = fragment.requireContext().applicationContext

                    val tdt = TDTModule.getInstance().provideTDT()
                    // Only the locale is fixed here; evaluateInput sets the comparison strength
                    // before each match.
                    val collator = Collator.getInstance(Locale.US)

                    val deviceCapabilities = DeviceCapabilityUtil(context)
                    @Suppress("UNCHECKED_CAST")
                    return (DataMatrixCheckWidgetViewModel(
                        tdt,
                        collator,
                        deviceCapabilities.hasCameraWithPermission()
                    ) as T).apply {
                        if (this is StartableViewModel) {
                            this.start()
                        }
                    }
                }
            }
        )[DataMatrixCheckWidgetViewModel::class.java]
}
