/*
 * Binding adapters that put localized quantity counts from a QuantitiesViewState into TextViews.
 */
package com.galneto.retail.dravavex.search2

import android.widget.TextView
import androidx.annotation.OpenForTesting
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.domain.util.LocaleUtil
import kotlin.jvm.JvmStatic

object SearchResultBindingAdapter {

    /**
     * Both adapters use this count-to-text formatter. Its internal setter lets code in this module
     * swap it.
     */
    @get:OpenForTesting
    var localeUtil: (Int) -> String = { LocaleUtil.localizedString(it) }
        internal set

    /**
     * A null state shows the formatted 0 instead of old text.
     */
    @JvmStatic
    @BindingAdapter("setInRangeQuantity")
    fun setInRangeQuantity(view: TextView, quantitiesViewState: QuantitiesViewState?) =
        localeUtil(quantitiesViewState?.inRangeQuantity ?: 0).run(view::setText)

    @JvmStatic
    @BindingAdapter("setTotalQuantity")
    fun setTotalQuantity(view: TextView, quantitiesViewState: QuantitiesViewState?) =
        localeUtil(quantitiesViewState?.totalQuantity ?: 0).run(view::setText)
}
