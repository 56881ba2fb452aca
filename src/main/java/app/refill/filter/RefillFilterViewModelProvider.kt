/*
 * Returns the activity-scoped RefillStoreSelectFilterViewModel, so the factory runs only when the
 * activity's ViewModel store has no instance yet.
 */
package app.refill.filter

import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity

internal object RefillFilterViewModelProvider {

    fun obtainViewModel(activity: RefillStoreSelectFilterGroupActivity): RefillStoreSelectFilterViewModel {
        val factory = RefillFilterViewModelFactory(activity)
        return ViewModelProvider(activity, factory).get(RefillStoreSelectFilterViewModel::class.java)
    }

}
