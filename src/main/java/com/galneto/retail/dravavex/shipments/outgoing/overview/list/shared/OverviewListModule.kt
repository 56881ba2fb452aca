package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewModule
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.closed.OverviewClosedListFragment
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.open.OverviewOpenListFragment
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Composes all the necessary dependencies for the OverviewScreen
 *
 */
internal object OverviewListModule {

    /**
     * Pattern has no year and uses a 24-hour clock. Month names follow the device locale set in
     * createItemMapper.
     */
    const val DATE_FORMAT = "dd MMMM HH:mm"

    /**
     * Reuse a [OverviewListViewModel] instance accross component lifecycles using the same ViewModelStore
     */
    fun currentViewModel(fragment: Fragment): OverviewListViewModel {
        // Use the ViewModelProviding idiom to reuse the same instance accross Fragment destruction and instantiation.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // The factory only ever builds OverviewListViewModel, and get() below asks for
                // that class, so the cast to T holds.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Could cache this later, and/or move to AppContainer, or some other more fitting place
                    val shipmentFetcher: suspend () -> List<ShipmentModel> = createShipmentFetcher(fragment)
                    // requireActivity throws unless the fragment is attached, so currentViewModel
                    // must be called while it is.
                    val applicationContext = fragment.requireActivity().applicationContext
                    return OverviewListViewModel(
                        getShipments = shipmentFetcher,
                        shipmentRepository = getShipmentRepository(applicationContext),
                        siteRepository = getSiteRepository()
                    ).also {
                        // Widening to Any keeps the check independent of the declared view model
                        // type. start() runs only when a new instance is created, never on reuse.
                        val startable: Any = it
                        if (startable is StartableViewModel) {
                            startable.start()
                        }
                    } as T
                }
            }
        ).get(OverviewListViewModel::class.java)
    }

    /**
     * For now, to support both the Open and Closed shipments tab, we branch
     * to fetch open/closed shipments based on the Fragment type inflating it
     */
    private fun createShipmentFetcher(fragment: Fragment): suspend () -> List<ShipmentModel> {
        // The application context lets the returned lambda outlive the fragment without holding
        // it.
        val applicationContext = fragment.requireContext().applicationContext
        val repository = getShipmentRepository(applicationContext)
        // Any other fragment type throws out of create() and so out of currentViewModel.
        return when (fragment) {
            is OverviewOpenListFragment -> suspend { repository.getOpenShipments() }
            is OverviewClosedListFragment -> suspend { repository.getClosedShipments() }
            else -> throw IllegalArgumentException("Only meant for OverviewOpenListFragment and OverviewClosedListFragment!")
        }
    }

    /**
     * Called once for the fetcher and once for the view model. They share an instance only if
     * provideShipmentRepository returns the same one.
     */
    private fun getShipmentRepository(context: Context) =
        ShipmentRepositoryModule.provideShipmentRepository(context)

    private fun getSiteRepository() =
        SiteRepositoryModule.getInstance().createSiteRepository()

    private fun createItemMapper(context: Context) =
        OverviewListItemModelMapper(
            textProvider = TextProviderModule.provideTextProvider(context),
            dateFormatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        )

    /**
     * The adapter gets the activity-scoped OverviewModule view model, not the fragment-scoped
     * OverviewListViewModel.
     */
    fun provideAdapter(fragment: OverviewListFragment): OverviewListAdapter {
        // For now, to support both the Open and Closed shipments tab, we branch
        // to provide the correct OverviewListAdapter
        val useCase = when (fragment) {
            is OverviewOpenListFragment -> OverviewListUseCase.OPEN_SHIPMENTS
            is OverviewClosedListFragment -> OverviewListUseCase.CLOSED_SHIPMENTS
            else -> throw IllegalArgumentException("Only meant for OverviewOpenListFragment and OverviewClosedListFragment!")
        }
        val activity = fragment.requireActivity()
        val model = OverviewModule.instance.obtainViewModel(activity)
        val applicationContext = fragment.requireActivity().applicationContext
        // A new mapper and SimpleDateFormat are built on every call, using the locale current at
        // that moment.
        val mapper = createItemMapper(applicationContext)
        return OverviewListAdapter(
            viewModel = model,
            overviewListItemModelMapper = mapper,
            useCase = useCase
        )
    }
}
