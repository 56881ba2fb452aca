/*
 * The two list search modes pass their subtitle string resource up as the shared title, and the
 * default values mean callers usually create them without arguments.
 */
package com.galneto.retail.domain.search

import android.os.Parcelable
import androidx.annotation.StringRes
import com.galneto.retail.domain.R
import kotlinx.parcelize.Parcelize

sealed class ListType(@StringRes val title: Int) : SearchType {
    @Parcelize
    data class All(@StringRes val text: Int = R.string.search_all_header_subtitle) : ListType(text), Parcelable

    @Parcelize
    data class Empty(@StringRes val text: Int = R.string.search_empty_header_subtitle) : ListType(text), Parcelable
}
