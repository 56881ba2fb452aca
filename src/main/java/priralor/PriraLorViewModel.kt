package priralor

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.resources.R
import app.shipment2.IncomingShipmentViewModel
import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.flow.map

/**
 * View model of the receive shipment screen. It exposes the session's difference list and the count progress
 * derived from it as LiveData.
 */
class PriraLorViewModel(
    private val session: IncomingShipmentViewModel
) : ViewModel() {
    /**
     * Each property calls findDifference on its own, so the list and the progress come from
     * separate flows.
     */
    val shipments: LiveData<DifferenceListInfoModel> = session.findDifference(session.getLocationId()).asLiveData()
    val shipmentState: LiveData<CountProgressBarWidgetInputModel> = session.findDifference(session.getLocationId()).map { model -> CountProgressBarWidgetInputModel(model) }.asLiveData()

    /**
     * A getter, so the title is chosen again on every read from the session's current
     * tagged-article state.
     */
    val headerModel: StockCountModel
        get() = StockCountModel(if (session.hasNoTaggedArticles()) R.string.ReceiveWithoutRFIDGS1String else R.string.ReceiveWithRFIDGS1String)
}
