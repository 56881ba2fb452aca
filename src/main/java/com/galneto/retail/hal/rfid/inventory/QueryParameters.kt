package com.galneto.retail.hal.rfid.inventory

import com.galneto.retail.hal.rfid.driver.query.Select
import com.galneto.retail.hal.rfid.driver.query.Session
import com.galneto.retail.hal.rfid.driver.query.Target

/**
 * Query parameters
 */
data class QueryParameters(
        val session: Session = Session.S0,
        val select: Select = Select.ALL,
        val target: Target = Target.A,
        val q: Short = 30,
        val linkProfile: LinkProfile? = null
)
