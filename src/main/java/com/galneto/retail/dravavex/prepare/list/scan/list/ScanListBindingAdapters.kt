package com.galneto.retail.dravavex.prepare.list.scan.list

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.proximity.ScanListItemUIModel

/** Binding adapters of the prepare scan list row (item_scan_prepare_article). */
object ScanListBindingAdapters {

    /** The signal icon shows the item's proximity level as its image level (closest first, not nearby last). */
    @JvmStatic
    fun isNearby(view: ImageView, item: ScanListItemUIModel?) {
        view.setImageLevel((item?.rssiToDistance ?: app.proximity.ProximityLevel.NOT_NEARBY).ordinal)
        isNearby(view as View, item)
    }

    /** The nearby views are enabled only while the item is nearby. */
    @JvmStatic
    fun isNearby(view: View, item: ScanListItemUIModel?) {
        view.isEnabled = item?.isNearby == true
    }

    /** The seen count is bold while there are observations not yet checked. */
    @JvmStatic
    fun hasNewObservations(view: TextView, item: ScanListItemUIModel?) {
        val fresh = (item?.newObservationsSinceChecked ?: 0) > 0
        view.setTypeface(null, if (fresh) Typeface.BOLD else Typeface.NORMAL)
    }
}
