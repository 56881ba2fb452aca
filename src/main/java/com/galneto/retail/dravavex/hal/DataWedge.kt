package com.galneto.retail.dravavex.hal

import app.config3.ReaderProfile
import app.datawedge.DataWedgeConfig

/**
 * The app's DataWedge profile settings, as the DataWedge connector needs them.
 */
object DataWedge {
    val config: DataWedgeConfig
        get() = ReaderProfile.INSTANCE.profile()
}
