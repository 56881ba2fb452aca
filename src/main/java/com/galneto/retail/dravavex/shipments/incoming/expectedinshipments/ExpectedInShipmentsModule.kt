/*
 * Builds the expected-in-shipments view model from the launching intent and the shared counting
 * session. The factory reads the article from the activity's intent, copies it into
 * ExpectedInShipmentsModel and pairs it with PriraLorSessionModule.instance.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import androidx.fragment.app.FragmentActivity
import app.garderen.ExpectedInShipmentModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule

object ExpectedInShipmentsModule {

    private const val EXTRA_EXPECTED_IN_SHIPMENT_MODEL = "EXTRA_EXPECTED_IN_SHIPMENT_MODEL"

    /**
     * Fails with IllegalStateException through error() when the extra is absent, so the screen
     * cannot open without an article.
     */
    internal fun getModelFromIntent(activity: FragmentActivity): ExpectedInShipmentsModel {
        // The count and check screens start this one with the app.garderen model.
        val model = activity.intent.getParcelableExtra<ExpectedInShipmentModel>(EXTRA_EXPECTED_IN_SHIPMENT_MODEL)
            ?: error("Cannot start ExpectedInShipmentsActivity without the required data!")
        // The copy is field by field, so the view model only ever sees this screen's own
        // Parcelable type.
        return ExpectedInShipmentsModel(model.gtin, model.option, model.size, model.code, model.expected)
    }

    fun currentViewModel(fragment: ExpectedInShipmentsFragment): ExpectedInShipmentsViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val session = PriraLorSessionModule.instance
                    // The intent is read only when the provider has no instance yet, so a
                    // recreated fragment keeps the model from the first creation.
                    val model = getModelFromIntent(fragment.requireActivity())

                    val viewModel: ViewModel = ExpectedInShipmentsViewModel(
                        priraLorSession = session,
                        model = model,
                    )
                    // Only view models that need starting are started
                    if (viewModel is StartableViewModel) {
                        viewModel.start()
                    }
                    return viewModel as T
                }
            }
        ).get(ExpectedInShipmentsViewModel::class.java)
    }
}
