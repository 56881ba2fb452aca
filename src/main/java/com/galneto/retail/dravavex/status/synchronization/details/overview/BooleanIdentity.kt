/*
 * Returns its Boolean argument unchanged, for use as a mapping function.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

internal object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return p1
    }
}
