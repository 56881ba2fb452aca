/*
 * Forwards the owner's pause and resume to the scanner driver. On pause the driver is told before
 * the superclass call, and on resume after it.
 */
package com.galneto.retail.bluebird.barcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

public class BluebirdBarcodeScannerLifeCycleObserver(private val scanner: BluebirdPDABarcodeScannerDriver) :
        DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        scanner.onPause()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        scanner.onResume()
    }
}
