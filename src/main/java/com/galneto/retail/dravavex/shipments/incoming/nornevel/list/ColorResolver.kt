/*
 * Wraps ContextCompat.getColor as a (Context, Int) -> Int function value, so callers can store it
 * as a replaceable lambda that turns a color resource into a color int.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.content.Context
import androidx.core.content.ContextCompat

internal object ColorResolver : (Context, Int) -> Int {
  /**
   * Return a color-int from a color resource ID.
   */
  private fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(
    context,
    colorRes
  )

  override operator fun invoke(context: Context, colorRes: Int): Int = resolveColor(context, colorRes)
}
