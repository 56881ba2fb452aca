/*
 * Contract each dialog trigger meets: start begins watching, readyToDisplay and dismissed signal
 * the host, and show reports whether a dialog appeared.
 */
package com.galneto.retail.dravavex.dialog.managers

import androidx.lifecycle.LiveData

interface DialogTrigger {
    var isFatalDialog: Boolean

    fun canShowDialogByCondition(): Boolean = true

    val isShowing: Boolean

    fun readyToDisplay(): LiveData<Unit>

    fun dismissed(): LiveData<Unit>

    fun prepareToShowOnResume() {}
    fun start()
    /**
     * Return true if actually dialog was shown.
     */
    fun show(): Boolean
}
