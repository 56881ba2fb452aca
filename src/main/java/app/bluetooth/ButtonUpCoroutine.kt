/*
 * Logs a fixed button-up message through Logger each time run is called.
 */
package app.bluetooth

import io.Logger

internal class ButtonUpCoroutine {
    fun run() {
        Logger.log("BLUEBIRD: button-up")
    }
}
