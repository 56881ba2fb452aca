@file:JvmName("AnimationDurations")

package app.ui

import androidx.compose.animation.core.AnimationConstants

/** Durations, in milliseconds, of the expand and collapse animations of list sections. */
val expandDuration: Long = AnimationConstants.DefaultDurationMillis.toLong()

val collapseDuration: Long = AnimationConstants.DefaultDurationMillis.toLong()
