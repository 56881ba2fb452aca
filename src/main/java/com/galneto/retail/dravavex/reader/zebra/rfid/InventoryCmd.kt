/*
 * Builds an inventory command string from a fixed Config. The zeti property rebuilds the text on
 * each read, so one instance always yields the same command.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

import java.util.Locale

/**
 * Helper class to generate inventory commands
 */
internal class InventoryCmd private constructor(private val config: Config) {

    enum class BatchMode {
        DISABLE,
        AUTO,
        ENABLE
    }

    data class Config(
        val outputPower: Int,
        val isSelectModeEnabled: Boolean = false,
        val batchMode: BatchMode = BatchMode.AUTO
    )

    companion object {
        @JvmStatic
        fun from(config: Config) = InventoryCmd(config)
    }

    val zeti: String
        get() {
            val explicitSelectMode = if (config.isSelectModeEnabled) ".doselect" else ".noselect"
            // Lowercasing with Locale.ROOT keeps enum names such as DISABLE from changing under
            // locales with other casing rules.
            val explicitBatchMode = config.batchMode.name.lowercase(Locale.ROOT)

            // With Config(outputPower = 270), the command begins "inventory .noselect .batchmode
            // auto .incrssi .power 270", and the fixed exclusion flags follow.
            return "inventory $explicitSelectMode .batchmode $explicitBatchMode .incrssi .power ${config.outputPower}" +
                    " .excfirstseentime" +
                    " .exclastseentime" +
                    " .excpc" +
                    " .excphase" +
                    " .excchannelindex" +
                    " .exctagseencount"
        }
}
