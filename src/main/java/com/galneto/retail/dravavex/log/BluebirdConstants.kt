/*
 * Holds Android package-name constants for a device vendor's barcode library and settings apps.
 */
package com.galneto.retail.dravavex.log

object BluebirdConstants {
    const val BLUEBIRD_BARCODELIB_PACKAGE = "kr.co.bluebird.android.bbapi.barcodelibconnector"
    const val BLUEBIRD_BBSETTINGS_PACKAGE = "kr.co.bluebird.android.bbsettings"
}
