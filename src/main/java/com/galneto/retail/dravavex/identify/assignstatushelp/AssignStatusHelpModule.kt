/*
 * Reads the GTIN input held by the fragment's host activity.
 */
package com.galneto.retail.dravavex.identify.assignstatushelp

object AssignStatusHelpModule {

    fun getGtinInput(fragment: AssignStatusHelpFragment): String {
        // Throws IllegalStateException if the fragment is not attached, and ClassCastException if
        // the host is not AssignStatusHelpActivity.
        return fragment.requireActivity().run {
            (this as AssignStatusHelpActivity).gtinInput
        }
    }
}
