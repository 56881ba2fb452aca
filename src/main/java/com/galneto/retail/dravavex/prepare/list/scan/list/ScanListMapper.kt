package com.galneto.retail.dravavex.prepare.list.scan.list

import app.proximity.ScanListItemUIModel
import com.galneto.retail.domain.searchlists.model.SearchListItemModel

/**
 * Maps a search list item of the prepare session to its scan list row. Only observations newer
 * than expireBefore count towards the nearby RSSI average; the quantity counts all of them.
 */
class ScanListMapper(private val rssiDistanceConverter: RssiDistanceConverter) {

    fun mapListItemToScannedItem(item: SearchListItemModel, expireBefore: Long): ScanListItemUIModel {
        val observations = item.observations()
        return ScanListItemUIModel.Builder
            .setItem(item.item)
            .setAction(item.action)
            .setArticle(item.article)
            .setImageUrl(item.article?.imageUrl)
            .setQuantities(item.newObservationsSinceChecked, observations.size, item.expectedQuantity)
            .setAverageRssi(rssiDistanceConverter.calculateAverageDistance(expireBefore, observations))
            .setChecked(item.checked)
            .build()
    }
}
