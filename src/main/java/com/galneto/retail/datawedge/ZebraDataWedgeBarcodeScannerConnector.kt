/*
 * On start, checks that the DataWedge package is present, installs the profile from the installer,
 * and adds a BarcodeScanner wrapping a new driver as the connected device. If the package is
 * missing, start logs a warning and returns with no device added. The connector still counts as
 * started in the base class.
 */
package com.galneto.retail.datawedge

import android.content.Context
import app.datawedge.DataWedgeConfig
import app.datawedge.DataWedgePackageFinder
import app.datawedge.DataWedgeProfileInstaller
import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.barcode.BarcodeScanner
import timber.log.Timber

/**
 * Connects the DataWedge barcode scanner, if DataWedge is installed on this device. The DataWedge
 * profile is installed each time the connector starts.
 */
class ZebraDataWedgeBarcodeScannerConnector(
    private val context: Context,
    private val installer: DataWedgeProfileInstaller,
    private val config: DataWedgeConfig,
) : AbstractDeviceConnector("ZebraDataWedgeBarcodeScannerConnector") {

    /**
     * Every device passed in is ignored. The scanner is only ever added from start.
     */
    override fun accept(device: Any) {
    }

    override fun start() {
        super.start()
        try {
            // This runs before install so that a missing package throws
            // DataWedgeNotInstalledException before the profile is installed or any device is
            // added.
            DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(context)
            // The catch below handles only the missing-package exception. Anything thrown by
            // install propagates out of start.
            installer.install()
            val driver = ZebraDataWedgeBarcodeScannerDriver(context, config.barcodeIntentAction)
            // The driver listens for the broadcast action that config gives.
            addConnectedDevice(BarcodeScanner(context, driver))
        } catch (e: DataWedgeNotInstalledException) {
            Timber.w("Required DataWedge package missing, cannot use DataWedge barcode scanner")
        }
    }

    override fun stop() {
        remove(context)
        super.stop()
    }
}
