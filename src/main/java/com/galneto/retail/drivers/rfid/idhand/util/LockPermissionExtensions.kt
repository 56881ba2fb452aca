/*
 * Maps HAL lock privileges to the SDK permissions applied when locking tag memory.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.idreader.epcgen2.Permission

internal object LockPermissionExtensions {
    /**
     * Exhaustive without an else; each LockPrivilege gives its own Permission.
     */
    fun LockParameters.LockPrivilege.toSDKValue(): Permission = when (this) {
        LockParameters.LockPrivilege.NO_CHANGE -> Permission.NO_CHANGE
        LockParameters.LockPrivilege.PERMA_LOCK -> Permission.INACCESSIBLE_PERMANENT
        LockParameters.LockPrivilege.PERMA_UNLOCK -> Permission.ACCESSIBLE_PERMANENT
        // LOCK maps to password-guarded access, UNLOCK to plain accessible, and the PERMA variants
        // to the permanent forms.
        LockParameters.LockPrivilege.LOCK -> Permission.ACCESSIBLE_PASSWORD
        LockParameters.LockPrivilege.UNLOCK -> Permission.ACCESSIBLE
    }
}
