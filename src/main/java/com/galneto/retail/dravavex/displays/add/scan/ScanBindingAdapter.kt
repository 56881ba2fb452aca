/*
 * Picks the image for the remove-mode toolbar button from the removeMode and isEnabled attributes
 * and tints it. getColor is a replaceable function that does the color lookup.
 */
package com.galneto.retail.dravavex.displays.add.scan

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.R

/**
 * This [BindingAdapter] class sets the remove mode image of the [ScanFragment].
 */
@Suppress("UNUSED")
internal object ScanBindingAdapter {

  @JvmStatic
  @BindingAdapter("removeMode", "isEnabled")
  fun sourceDrawable(view: AppCompatImageView, isRemoving: Boolean, isEnabled: Boolean) {
    fun resolveDrawable(id: Int) =
      ResourcesCompat.getDrawable(view.context.resources, id, null)

    // Removing wins over enabled: removeMode true with isEnabled false still gives the edit_on
    // image in the primary color. Only when both are false is the disabled color used.
    val (image, color) = when {
      isRemoving -> resolveDrawable(R.drawable.toolbar_edit_on) to R.color.dravavex_primary
      isEnabled -> resolveDrawable(R.drawable.toolbar_edit_off) to R.color.dravavex_primary
      else -> resolveDrawable(R.drawable.toolbar_edit_off) to R.color.dravavex_disabled
    }

    // If the drawable resolves to null, tinting is skipped and the view's image is cleared.
    image?.apply { setTint(getColor(view.context, color)) }
    view.setImageDrawable(image)
  }

  /**
   * Code within the module can replace this function, since the setter is internal.
   */
  var getColor: (Context, Int) -> Int = { context, color ->
    ContextCompat.getColor(context, color)
  }
    internal set
}
