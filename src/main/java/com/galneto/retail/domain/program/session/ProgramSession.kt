/*
 * Carries the location id of a program session as a Stoppable.
 */
package com.galneto.retail.domain.program.session

import com.galneto.retail.architecture.util.Stoppable

class ProgramSession(val locationId: String) : Stoppable {
    override fun stop() {
    }
}
