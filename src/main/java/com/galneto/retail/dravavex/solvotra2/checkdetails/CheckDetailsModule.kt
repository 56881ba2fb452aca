/*
 * Builds the check-details view model scoped to its fragment. It feeds the view model the group
 * that the hosting activity passed in its intent, plus the shared team count session. The factory
 * runs only when the fragment's store holds no instance yet.
 */
package com.galneto.retail.dravavex.solvotra2.checkdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel

object CheckDetailsModule {

    fun currentViewModel(fragment: CheckDetailsFragment): CheckDetailsViewModel {

        // Because the provider is keyed on the fragment, it returns the cached instance after
        // configuration changes, so construction and start happen once per fragment scope.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CheckDetailsViewModel(
                        provideSelectedGroup(fragment),
                        TeamCountSessionModule.getInstance()
                    ).apply {
                        if (this is StartableViewModel) this.start()
                    } as T
                }
            }
        ).get(CheckDetailsViewModel::class.java)
    }

    fun provideSelectedGroup(fragment: CheckDetailsFragment): DifferenceListSelectedGroupModel {
        // Throws if the intent has no extras, or if the value under this key is missing or of
        // another type, since as? turns a wrong type into null for requireNotNull.
        return requireNotNull(
            fragment.requireActivity().intent.extras!!.getSerializable(
                "diff_list_selected_group"
            ) as? DifferenceListSelectedGroupModel
        )

    }

}
