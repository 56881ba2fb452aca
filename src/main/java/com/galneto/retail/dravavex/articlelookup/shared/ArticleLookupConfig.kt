package com.galneto.retail.dravavex.articlelookup.shared

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Defines the configuration for an article lookup: a title and an optional subtitle string resource.
 */
@Parcelize
data class ArticleLookupConfig(
    @StringRes val title: Int,
    @StringRes val subtitle: Int? = null,
) : Parcelable
