package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.State

/** Maps a [State] to a delay in milliseconds: none while busy, 600 otherwise. */
internal object BusyStateDelayMapper : (State) -> Long {
    /**
     * Every state except BUSY maps to 600 ms; BUSY gives 0.
     */
    fun toDelayMillis(state: State) = if (state == State.BUSY) 0L else 600L

    override fun invoke(state: State) = this.toDelayMillis(state)
}
