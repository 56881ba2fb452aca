/*
 * Supplies the location-selection screen with what it needs, all derived from the use case in the
 * host activity's launch Intent under "EXTRA_USE_CASE". The ViewModel is built per fragment with
 * that use case. The sub-location types to list come from SelectableLocations for the same use
 * case. Location-tap events are forwarded to the activity, which must implement the fragment's
 * contract. Since getUseCase throws when the extra is absent, the screen needs its activity
 * launched with it.
 */
package com.galneto.retail.dravavex.offsite.selectlocation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.domain.model.Site

internal object SelectLocationModule {
    fun currentViewModel(fragment: SelectLocationFragment): SelectLocationViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel: ViewModel = SelectLocationViewModel(
                    useCase = getUseCase(fragment.requireActivity())
                )
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }).get(SelectLocationViewModel::class.java)
    }

    fun getSubLocationTypesToShow(fragment: SelectLocationFragment): List<Site.SubType> {
        return SelectableLocations.getSelectableLocationFor(
            useCase = getUseCase(fragment.requireActivity())
        )
    }

    fun getUseCase(activity: FragmentActivity): UseCase {
        // The cast targets a nullable UseCase, so a missing extra gives null, while a value of
        // another type throws ClassCastException here.
        val useCase = activity.intent.getSerializableExtra("EXTRA_USE_CASE") as UseCase?

        if (useCase != null) {
            return useCase
        } else {
            throw IllegalStateException("No use case present in Intent!")
        }
    }

    fun propagateLocationTappedEventsUp(fragment: SelectLocationFragment, event: LiveData<String>) {
        fragment.requiredContract.connectLocationTappedEvent(event)
    }

    /**
     * Evaluated on each access, so the contract check repeats every time events are propagated.
     */
    private val SelectLocationFragment.requiredContract: SelectLocationFragment.Contract
        get() = Preconditions.assertContract(requireActivity(), SelectLocationFragment.Contract::class.java)
}
