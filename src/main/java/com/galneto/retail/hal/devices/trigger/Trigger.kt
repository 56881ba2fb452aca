package com.galneto.retail.hal.devices.trigger

import kotlinx.coroutines.flow.Flow

/**
 * A trigger button of a legacy reader, seen by the scanning sessions: each press comes out of
 * [open] as one [Event].
 */
interface Trigger {
    fun name(): String

    fun open(): Flow<Event>

    /** One press of the trigger. */
    object Event
}
