/*
 * Dims everything outside the barcode view's framing rect with the mask colour, in four bands:
 * above, left, right and below. It draws nothing over the cutout itself.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

class CustomViewfinderView(context: Context?, attrs: AttributeSet?) : ViewfinderView(context, attrs) {

    public override fun onDraw(canvas: Canvas) {
        // refreshSizes pulls the framing rect from the preview set through setCameraPreview, so it
        // reflects the latest layout.
        refreshSizes()
        // Nothing to draw until the framing rect is known
        val currentFrame = framingRect ?: return

        paint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), currentFrame.top.toFloat(), paint)
        // The side bands run to bottom+1, so they meet the lower band without a gap or overlap.
        // The +1 on right and bottom leaves the frame's edge pixels unmasked.
        canvas.drawRect(0f, currentFrame.top.toFloat(), currentFrame.left.toFloat(), currentFrame.bottom.toFloat() + 1, paint)
        canvas.drawRect(currentFrame.right.toFloat() + 1, currentFrame.top.toFloat(), width.toFloat(), currentFrame.bottom.toFloat() + 1, paint)
        canvas.drawRect(0f, currentFrame.bottom.toFloat() + 1, width.toFloat(), height.toFloat(), paint)
    }
}
