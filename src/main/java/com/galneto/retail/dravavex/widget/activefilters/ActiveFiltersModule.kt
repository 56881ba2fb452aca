/*
 * Builds the ActiveFiltersViewModel for an ActiveFiltersFragment through a ViewModelProvider
 * scoped to that fragment. The factory first finds the Contract, then reads
 * hideWhenNoFiltersActive from it, and wires in a text provider built from the fragment's context
 * and the shared FilterBuilderModule instance. The provider keeps the model in the fragment's
 * store, so the factory runs only when no model is stored yet.
 */
package com.galneto.retail.dravavex.widget.activefilters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

object ActiveFiltersModule {

    /**
     * The parent fragment is checked before the activity, so a parent's contract wins. If neither
     * implements it, error() throws IllegalStateException, and requireActivity() throws if the
     * fragment is detached.
     */
    private fun resolveContract(fragment: ActiveFiltersFragment): ActiveFiltersFragment.Contract =
            when {
                fragment.parentFragment is ActiveFiltersFragment.Contract ->
                    fragment.parentFragment as ActiveFiltersFragment.Contract
                fragment.requireActivity() is ActiveFiltersFragment.Contract ->
                    fragment.requireActivity() as ActiveFiltersFragment.Contract
                else -> error("No Activity nor ParentFragment does not implement " +
                        "contract ${ActiveFiltersFragment.Contract::class.java.canonicalName}")
            }

    /**
     * Later calls for the same fragment return the stored model without running create. The
     * contract and context are read inside create, so the fragment must be attached on the first
     * call.
     */
    fun currentViewModel(fragment: ActiveFiltersFragment) =
            ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    val contract = resolveContract(fragment)
                    val hideWhenNoFiltersActive = contract.hideWhenNoFiltersActive
                    val textProvider = TextProviderModule.provideTextProvider(fragment.requireContext())
                    val filterBuilder = FilterBuilderModule.instance
                    return ActiveFiltersViewModel(
                            hideWhenNoFiltersActive = hideWhenNoFiltersActive,
                            textProvider = textProvider,
                            filterBuilder = filterBuilder,
                    ).apply {
                        val model: ViewModel = this
                        if (model is StartableViewModel) {
                            model.start()
                        }
                    } as T
                }
            }).get(ActiveFiltersViewModel::class.java)

}
