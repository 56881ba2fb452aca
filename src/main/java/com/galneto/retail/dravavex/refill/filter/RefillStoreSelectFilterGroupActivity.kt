/*
 * Extends the generic filter-group screen with a Compose section holding two switches, one for
 * relevant sizes and one for alphabetical sorting. Their values and update handlers all come from
 * the refill filter view model obtained for this activity.
 */
package com.galneto.retail.dravavex.refill.filter

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity
import app.refill.filter.RefillFilterViewModelProvider
import app.refill.filter.RefillStoreFilterViews
import app.refill.filter.RefillStoreSelectFilterViewsParams

internal class RefillStoreSelectFilterGroupActivity : SelectFilterGroupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val refillStoreFilterViewModel = RefillFilterViewModelProvider.obtainViewModel(this)

        findViewById<ComposeView>(R.id.customElement).apply {
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed,
            // rather than disposing it when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Toggles and flags are passed as the view model holds them, and each switch
                // callback forwards the new checked state to the matching update method.
                RefillStoreFilterViews.drawSwitchWithTextFilter(RefillStoreSelectFilterViewsParams(
                    refillStoreFilterViewModel.relevantSizesToggle,
                    refillStoreFilterViewModel.sortAlphabeticallyToggle,
                    refillStoreFilterViewModel.relevantSizesFlag,
                    refillStoreFilterViewModel.sortAlphabeticallyFlag,
                    { isChecked: Boolean -> refillStoreFilterViewModel.updateRelevantSizes(isChecked) },
                    { isChecked: Boolean -> refillStoreFilterViewModel.updateSortAlphabetically(isChecked) }
                ), currentComposer, 0)
            }
        }
    }
}
