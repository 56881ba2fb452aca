/*
 * Parcelable input for a move: a required destination location id, plus an optional source
 * location id and helper animation.
 */
package com.galneto.retail.dravavex.move.scan.model

import android.os.Parcelable
import com.galneto.retail.dravavex.widget.helper.Animation
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoveInput(
    val fromLocationId: String? = null,
    val toLocationId: String,
    val helperAnimation: Animation? = null
) : Parcelable
