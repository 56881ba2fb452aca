/*
 * Connects the finish widget to its host activity by handing the activity's
 * FinishWidgetFragment.Contract the close-confirmed event of an activity-scoped
 * FinishWidgetViewModel. The factory injects the session and the incoming-shipments repository,
 * and it starts the view model before returning it.
 */
package com.galneto.retail.dravavex.shipments.incoming.widget.finish

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule

object FinishWidgetModule {

    fun connectToContract(fragment: FinishWidgetFragment) {
        val contract = fragment.requireActivity().getContract()
        contract.connectCloseConfirmedEvent(currentViewModel(fragment.requireActivity()).onCloseConfirmedEvent)
    }

    /**
     * ViewModelProvider reuses the instance stored for this activity, so every caller with the
     * same activity shares one view model, and the factory runs only when none exists yet.
     */
    fun currentViewModel(activity: FragmentActivity): FinishWidgetViewModel {
        return ViewModelProvider(
            activity,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // start() therefore runs once per activity scope, not on each lookup.
                    return FinishWidgetViewModel(
                        PriraLorSessionModule.getInstance(),
                        ShipmentRepositoryModule.provideShipmentRepository(
                            activity.applicationContext,
                            UseCase.INCOMING_SHIPMENTS
                        ),
                    ).apply { this.start() } as T
                }

            }
        ).get(FinishWidgetViewModel::class.java)
    }

    private fun FragmentActivity.getContract(): FinishWidgetFragment.Contract {
        return Preconditions.assertContract(this, FinishWidgetFragment.Contract::class.java)
    }
}
