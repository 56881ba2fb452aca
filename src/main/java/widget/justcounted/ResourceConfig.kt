package widget.justcounted

import com.galneto.retail.dravavex.R

/**
 * Texts of the just-counted list that a host may replace: [titleRes] heads the list, and
 * [textResId] is the overlay shown while nothing has been counted yet.
 */
data class ResourceConfig(
    val titleRes: Int = R.string.just_counted_list_title,
    val textResId: Int = R.string.just_counted_list_nothing_counted_yet
)
