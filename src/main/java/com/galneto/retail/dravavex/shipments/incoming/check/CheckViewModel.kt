/*
 * Exposes a PriraLorSession's difference-list info for the session's own location as LiveData,
 * once as it is and once mapped to progress-bar input. It also picks the empty-state message for
 * the bar.
 */
package com.galneto.retail.dravavex.shipments.incoming.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSession
import com.galneto.retail.dravavex.R
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import kotlinx.coroutines.flow.map

class CheckViewModel(
    private val priraLorSession: PriraLorSession,
) : ViewModel() {

    val differenceListInfo: LiveData<DifferenceListInfoModel> =
        priraLorSession.getDifferenceListInfoFlow(priraLorSession.locationId)
            .asLiveData()
    val countProgress: LiveData<CountProgressBarWidgetInputModel>

    init {
        // Calls getDifferenceListInfoFlow a second time, so each LiveData collects its own flow
        // while it is observed.
        countProgress = priraLorSession
            .getDifferenceListInfoFlow(priraLorSession.locationId)
            .map { CountProgressBarWidgetInputModel(it) }
            .asLiveData()
    }

    fun getCountProgressBarResourceConfig(): StockCountModel {
        // No tagged articles takes priority: it gives the nothing-tagged string, and every other
        // case gives none-selected.
        val resId =
            if (priraLorSession.hasNoTaggedArticles) R.string.receive_scan_shipments_nothing_tagged else R.string.receive_scan_shipments_none_selected
        return StockCountModel(resId)
    }
}
