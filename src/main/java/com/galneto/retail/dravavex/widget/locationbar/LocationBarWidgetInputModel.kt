/*
 * Input for the location bar: an optional from/to pair of location ids, or one required id.
 */
package com.galneto.retail.dravavex.widget.locationbar

sealed class LocationBarWidgetInputModel {
    data class FromTo(val fromLocationId: String?, val toLocationId: String?) : LocationBarWidgetInputModel()
    data class Single(val locationId: String) : LocationBarWidgetInputModel()
}
