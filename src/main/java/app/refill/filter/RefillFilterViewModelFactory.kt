/*
 * Builds RefillStoreSelectFilterViewModel from a settings repository created for the activity and
 * the FilterBuilderModule instance cast to RefillStoreFilterBuilder.
 */
package app.refill.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zennodor.settings.ZennoDorSettings as RefillStoreFilterBuilder
import app.settings2.SettingsModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity

internal class RefillFilterViewModelFactory(private val activity: RefillStoreSelectFilterGroupActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val settingsRepo = SettingsModule.createSettingsRepository(activity)
        val filterBuilder = FilterBuilderModule.getInstance() as RefillStoreFilterBuilder
        // release() is called once at creation, which subscribes the model to filter reset events;
        // the cast to T is unchecked.
        return RefillStoreSelectFilterViewModel(settingsRepo, filterBuilder).apply { release() } as T
    }

}
