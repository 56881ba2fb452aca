/*
 * Builds the objects for the open and closed outgoing shipment lists. The fragment's concrete type
 * decides both the loading function the view model polls and the OverviewUseCase the adapter's
 * mapper receives. Any other OverviewListFragment subtype makes both createViewModel and
 * createAdapter throw IllegalArgumentException. Repositories and the mapper are built from the
 * application context, not the fragment or activity.
 */
package app.overview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.BaseViewModel
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.closed.OverviewClosedListFragment
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.open.OverviewOpenListFragment
import app.resources5.FilterRepositoryProvider
import app.shipment4.ShipmentModel
import app.site4.SiteRepository
import app.site4.SiteRepositoryProvider
import app.tabs.ShipmentCreateViewModel
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewModule
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListFragment
import java.text.SimpleDateFormat
import java.util.Locale
import shipment2.ShipmentFactory

object OverviewListFactory {

    /**
     * The anonymous factory runs only when the fragment's ViewModelStore holds no
     * OverviewListViewModel yet. Later calls, for example after a rotation, return the existing
     * instance.
     */
    fun createViewModel(fragment: Fragment) =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                val getShipments = createGetShipments(fragment)
                // modelClass is ignored. The factory always builds OverviewListViewModel, which
                // matches the class passed to get.
                return (OverviewListViewModel(
                    getShipments,
                    shipmentRepository = createShipmentRepository(fragment.requireActivity().applicationContext),
                    siteRepository = createSiteRepository()
                ) as T).also {
                    // initialize is called only when the created instance is a BaseViewModel.
                    if (it is BaseViewModel) it.initialize()
                }
            }
        }).get(OverviewListViewModel::class.java)

    fun createAdapter(fragment: OverviewListFragment): OverviewListAdapter {
        // Open fragments map to OPEN_SHIPMENTS and closed fragments to CLOSED_SHIPMENTS. This must
        // agree with the choice in createGetShipments, which uses the same type checks.
        val useCase = when (fragment) {
            is OverviewOpenListFragment -> OverviewUseCase.OPEN_SHIPMENTS
            is OverviewClosedListFragment -> OverviewUseCase.CLOSED_SHIPMENTS
            else -> throw IllegalArgumentException("Only meant for OverviewOpenListFragment and OverviewClosedListFragment!")
        }
        val activity = fragment.requireActivity()
        // Every row binds this view model as its statusModel, and it is obtained through the
        // activity rather than the fragment.
        val viewModel: ShipmentCreateViewModel = OverviewModule.obtainViewModel(activity)
        return OverviewListAdapter(
            viewModel,
            overviewListItemModelMapper = createItemMapper(activity.applicationContext),
            useCase = useCase
        )
    }

    /**
     * Returns a suspend function instead of a list so the view model can call it again on every
     * reload. The repository it calls is captured once here.
     */
    private fun createGetShipments(fragment: Fragment): suspend () -> List<ShipmentModel>? {
        val context = fragment.requireContext().applicationContext
        val shipments = createShipmentRepository(context)
        return when (fragment) {
            is OverviewOpenListFragment -> { { shipments.getOpenShipments() } }
            is OverviewClosedListFragment -> { { shipments.getClosedShipments() } }
            else -> throw IllegalArgumentException("Only meant for OverviewOpenListFragment and OverviewClosedListFragment!")
        }
    }

    private fun createItemMapper(context: Context) =
        OverviewItemMapper(
            resourceRepository = FilterRepositoryProvider.getInstance(context),
            dateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
        )

    private fun createShipmentRepository(context: Context): OutgoingShipmentRepository {
        return ShipmentFactory.createShipmentsContext(context)
    }

    private fun createSiteRepository(): SiteRepository {
        return SiteRepositoryProvider.getInstance().createSiteRepository()
    }
}
