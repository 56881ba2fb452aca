/*
 * The two states the scan list shows: items present or none.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

sealed class ScanListViewState {

    object Success : ScanListViewState()

    object NoResults : ScanListViewState()
}
