/*
 * Exposes a debug-simulator build flag whose getter always returns false.
 */
package com.galneto.retail.dravavex.util

object BuildUtil {

    @JvmStatic
    val isDebugSimulatorBuild: Boolean
        get() = false
}
