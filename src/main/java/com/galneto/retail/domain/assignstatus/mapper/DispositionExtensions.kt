/*
 * Turns an EPCIS disposition into the status type a user can assign. It is the reverse of the
 * disposition field each AssignableStatusType carries, and any disposition without a matching
 * status falls through to UNKNOWN.
 */
package com.galneto.retail.domain.assignstatus.mapper

import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.dravavex.domain.model.EPCIS

object DispositionExtensions {
    /**
     * Each of the thirteen named branches returns the entry whose disposition field is the
     * receiver. So for every status except UNKNOWN, status.disposition.toAssignableStatus() gives
     * back the same status.
     */
    fun EPCIS.Disposition.toAssignableStatus(): AssignableStatusType {
        return when (this) {
            EPCIS.Disposition.ON_DISPLAY -> AssignableStatusType.ON_DISPLAY
            EPCIS.Disposition.IN_SHOWCASE -> AssignableStatusType.IN_SHOWCASE
            EPCIS.Disposition.LENT -> AssignableStatusType.LENT
            EPCIS.Disposition.DAMAGED -> AssignableStatusType.DAMAGED
            EPCIS.Disposition.FAULTY -> AssignableStatusType.FAULTY
            EPCIS.Disposition.CUSTOMIZED -> AssignableStatusType.CUSTOMIZED
            EPCIS.Disposition.RETAIL_RESERVED -> AssignableStatusType.RESERVED
            EPCIS.Disposition.RETAIL_RESERVED_FOR_PEAK -> AssignableStatusType.RESERVED_FOR_PEAK
            EPCIS.Disposition.MISSING_ARTICLE -> AssignableStatusType.MISSING_ARTICLE
            EPCIS.Disposition.RECEIVED_ORDER -> AssignableStatusType.RECEIVED_ORDER
            EPCIS.Disposition.HEMMING -> AssignableStatusType.HEMMING
            EPCIS.Disposition.ONLINE_SOLD -> AssignableStatusType.ONLINE_SOLD
            // NON_SELLABLE_OTHER maps to HELD. Any disposition not listed,
            // EPCIS.Disposition.UNKNOWN included, takes the else branch.
            EPCIS.Disposition.NON_SELLABLE_OTHER -> AssignableStatusType.HELD
            else -> AssignableStatusType.UNKNOWN
        }
    }
}
