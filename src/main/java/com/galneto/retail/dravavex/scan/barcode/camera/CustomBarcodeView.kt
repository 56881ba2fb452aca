/*
 * Sizes the scanning cutout of the barcode view. The container is shrunk on every side by 15% of
 * its shorter side, and a tall result is then trimmed to a centred square. When alignCutoutTop is
 * set, the square is moved up.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView

class CustomBarcodeView(context: Context?, attrs: AttributeSet?) : BarcodeView(context, attrs) {
    private val insetRatio = 0.15

    override fun calculateFramingRect(container: Rect, surface: Rect): Rect {
        val framingRect = Rect(container)

        // For a 1000×2000 container at the origin, the inset is 150 and gives 150,150–850,1850.
        // The square step gives 150,650–850,1350, or 150,150–850,850 when aligned to the top.
        val inset = minOf(framingRect.width() * insetRatio, framingRect.height() * insetRatio).toInt()
        framingRect.inset(inset, inset)

        // Shrink a tall cutout to a square
        if (framingRect.height() > framingRect.width()) {
            framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2)
        }

        // Move the cutout up so that its top margin equals its side margin
        if (alignCutoutTop) {
            framingRect.set(
                framingRect.left,
                framingRect.left,
                framingRect.right,
                framingRect.left + framingRect.height(),
            )
        }

        return framingRect
    }

    var alignCutoutTop: Boolean = false
}
