package widget.justcounted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article6.ArticleStore
import app.article6.SyncController
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.checks.Preconditions

/**
 * Wires [ListFragment] to its parent fragment, which implements [ListFragment.ListHost].
 */
internal object ListModule {

    private fun requireHost(fragment: ListFragment): ListFragment.ListHost =
        Preconditions.assertContract(fragment.requireParentFragment(), ListFragment.ListHost::class.java)

    /** Scoped to the fragment; the host's location and texts are read once, at creation. */
    fun provideViewModel(fragment: ListFragment): JustCountedListViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val host = requireHost(fragment)
                @Suppress("UNCHECKED_CAST")
                return JustCountedListViewModel(
                    locationId = host.locationId,
                    resourceConfig = host.resourceConfig,
                    tdt = TdtModuleProvider.getInstance().module
                ) as T
            }
        }).get(JustCountedListViewModel::class.java)

    fun provideArticleRepository(fragment: ListFragment): SyncController =
        ArticleStore.instance.getDatabase(fragment.requireContext())

    /** The host fills the list's observations and hears of long-pressed GTINs. */
    fun inject(fragment: ListFragment) {
        val host = requireHost(fragment)
        val viewModel = provideViewModel(fragment)
        host.attachScope(viewModel.mutableState)
        host.observeState(viewModel.gtinEvent)
    }
}
