/*
 * Runs each write on the reader that the connector currently reports, and ends every write stream
 * once cleanup sets closed.
 */
package com.galneto.retail.dravavex.write

import com.galneto.retail.architecture.util.scheduler.SchedulerProvider
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector
import rx.Observable
import rx.subjects.BehaviorSubject

class WriteSessionImpl(
    private val rfidReaderConnector: Observable<RfidReaderConnector>,
    private val schedulerProvider: SchedulerProvider
) : WriteSession {

    /**
     * Starts false and is set to true only by cleanup, so once a session is closed it stays
     * closed.
     */
    private val closed = BehaviorSubject.create<Boolean>(false)

    /**
     * Takes the first connector and its first current reader, then writes. takeUntil ends running
     * streams when closed turns true. A write begun after cleanup ends at once, because the
     * subject replays true.
     */
    override fun write(newEpcHex: String, targetEpcHex: String?): Observable<WriteEpcResult> =
        rfidReaderConnector.first()
            .flatMap { it.getCurrentRfidReader().first() }
            .flatMap { reader ->
                if (targetEpcHex == null) reader.writeEpc(newEpcHex)
                else reader.writeEpc(newEpcHex, targetEpcHex)
            }
            .takeUntil(closed.filter { it })
            .takeWhile { !closed.value }

    override fun cleanup() {
        closed.onNext(true)
    }
}
