package app.site2

import com.galneto.retail.dravavex.domain.model.Site

/** The sub-location types the pickups screens offer: the stock room only. */
object StockRoomSites {
    fun getStockRoomTypes(): List<Site.SubType> = listOf(Site.SubType.STOCK_ROOM)
}
