/*
 * Holds the display settings for an identify screen. Because it is Parcelable, it can travel in a
 * Bundle, and Parcelize generates the parceling code.
 */
package com.galneto.retail.dravavex.identify.model

import android.os.Parcelable

import androidx.annotation.StringRes

import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget

import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentifyConfig(
    @StringRes val title: Int,
    val showSearchButton: Boolean,
    val showLocationBar: Boolean,
    val whitelistedMessageBarMessages: List<Class<out Message>> = emptyList(),
    val showTechnicalDetailsButton: Boolean,
    val subWidgets: LinkedHashSet<IdentifySubWidget>
) : Parcelable
