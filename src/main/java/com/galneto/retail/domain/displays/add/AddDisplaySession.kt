/*
 * Joins a reader operator and an identified item session into one object through Kotlin class
 * delegation. Calls from ReaderOperable go to readerOperator, and calls from
 * EditableContentSession go to identifiedItemSession.
 */
package com.galneto.retail.domain.displays.add

import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemSession
import com.galneto.retail.domain.identify.readable.ReaderOperable
import com.galneto.retail.domain.identify.readable.ReaderOperator
import kotlin.Result
import kotlinx.coroutines.flow.Flow

/**
 * <h1>Add display session</h1>
 *
 * Notifies about identified items while reading EPCs from antenna.
 */
class AddDisplaySession(
    private val readerOperator: ReaderOperator,
    private val identifiedItemSession: IdentifiedItemSession
) : EditableContentSession by identifiedItemSession, ReaderOperable by readerOperator {
    /**
     * Read once at construction, so this holds the flow that readerOperator.updates returned at
     * that moment.
     */
    val identifiedItemUpdates: Flow<Result<ObservedItemUpdate>> = readerOperator.updates
    /**
     * This getter has no backing field, so each read asks identifiedItemSession again.
     */
    val observedEpcs get() = identifiedItemSession.observedEpcs
}
