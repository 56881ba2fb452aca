package com.galneto.retail.dravavex.widget.article.prices.model

import android.graphics.Typeface

/**
 * One row of the prices widget: the region's display name and its formatted price. The store's
 * own (primary) price is shown in bold.
 */
data class PriceItem(
    val regionName: String,
    val formattedPrice: String,
    val isPrimary: Boolean,
) {
    val priceDescription: String
        get() = formattedPrice

    val textStyle: Int
        get() = if (isPrimary) Typeface.BOLD else Typeface.NORMAL
}
