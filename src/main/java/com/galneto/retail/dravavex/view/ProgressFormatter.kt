/*
 * Turns a progress fraction into a localized percentage string, with one decimal from 90% up to
 * just below 100% and a whole number otherwise.
 */
package com.galneto.retail.dravavex.view

import android.content.res.Resources
import com.galneto.retail.dravavex.R
import java.util.Locale
import kotlin.math.floor

class ProgressFormatter(private val resources: Resources, private val locale: Locale) {
  private fun formatDecimalPercentage(percentage: Double): String {
    return String.format(
      locale,
      resources.getString(R.string.progress_percentage_decimal),
      floor(Math.nextUp(percentage * 10)) / 10
    )
  }

  private fun formatWholePercentage(percentage: Double): String {
    return String.format(
      locale,
      resources.getString(R.string.progress_percentage),
      floor(Math.nextUp(percentage))
    )
  }

  fun formatProgress(progress: Double): String {
    val percentage = progress * 100
    // Show a single decimal if progress is at least 90 and below 100
    return if (progress >= 0.9 && progress < 1) {
      formatDecimalPercentage(percentage)
    } else {
      formatWholePercentage(percentage)
    }
  }
}
