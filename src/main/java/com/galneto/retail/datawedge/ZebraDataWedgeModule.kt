package com.galneto.retail.datawedge

import android.content.Context
import app.datawedge.DataWedgeConfig
import app.datawedge.DataWedgeProfileInstaller
import com.galneto.retail.hal.DeviceConnector

/**
 * Creates the connector for the DataWedge barcode scanner of Zebra PDAs.
 */
object ZebraDataWedgeModule {
    /**
     * Each call builds a new connector; the DataWedge profile of [config] is installed when it
     * starts.
     */
    fun createConnector(context: Context, config: DataWedgeConfig): DeviceConnector {
        val appContext = context.applicationContext
        val installer = DataWedgeProfileInstaller(
            appContext,
            config.appVersionName,
            config.dwProfileResource,
            config.dwProfileName,
            config.dwProfileFileName,
            null,
            null,
            96,
            null
        )
        return ZebraDataWedgeBarcodeScannerConnector(appContext, installer, config)
    }
}
