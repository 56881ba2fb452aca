/*
 * Builds the WriteSession by passing the observable reader connector and scheduler provider into a
 * WriteSessionImpl.
 */
package com.galneto.retail.dravavex.write

import com.galneto.retail.architecture.util.scheduler.SchedulerProvider
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector
import rx.Observable

object WriteSessionModule {
    /**
     * JvmStatic lets Java callers use this as a static method of WriteSessionModule.
     */
    @JvmStatic
    fun provideWriteSession(rfidReaderConnector: Observable<RfidReaderConnector>,
                            schedulerProvider: SchedulerProvider) : WriteSession {
        return WriteSessionImpl(rfidReaderConnector, schedulerProvider)
    }
}
