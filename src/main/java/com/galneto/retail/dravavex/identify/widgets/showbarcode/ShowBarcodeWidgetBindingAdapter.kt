/*
 * Data-binding adapter that draws a digital-link string into an ImageView as a QR code.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.galneto.retail.domain.barcode.model.BarcodeTypeModel

object ShowBarcodeWidgetBindingAdapter {
    @BindingAdapter("codeForDigitalLink")
    @JvmStatic
    fun codeForDigitalLink(imageView: ImageView, code: String?) {
        val bitmap = ShowBarcodeWidgetModule.provideBitmapEncoder().bitmapForCode(code, BarcodeTypeModel.QR_CODE)
        // On null, empty or unencodable input, the view keeps whatever image it already shows.
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
