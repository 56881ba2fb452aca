/*
 * Gathers the query settings for one inventory run, so callers pass a single value.
 */
package com.galneto.retail.legacy.hal.rfid.inventory

import com.galneto.retail.legacy.hal.rfid.driver.query.Select
import com.galneto.retail.legacy.hal.rfid.driver.query.Session
import com.galneto.retail.legacy.hal.rfid.driver.query.Target

/**
 * Only session must be given; the defaults read all tags, target A, ignore PC and leave turbo off.
 */
data class InventoryParameters(
        val session: Session,
        val select: Select = Select.ALL,
        val target: Target = Target.A,
        val ignorePC: Boolean = true,
        val turbo: Boolean = false
)
