/*
 * Holds the EPC, optional GTIN and chevron flag the status bar is built from.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model

import app.epc.state.ObservedEpcUri

data class CurrentStatusBarInput(
    val epcUri: ObservedEpcUri,
    val gtin: String?,
    val showChevron: Boolean = true
)
