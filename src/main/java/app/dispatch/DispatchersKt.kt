/*
 * Caches one dispatcher per Room database for its query executor and one for its transaction
 * executor in backingFieldMap, so repeated calls reuse the first dispatcher created.
 */
package app.dispatch

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

fun queryDispatcher(database: RoomDatabase): CoroutineDispatcher =
    database.backingFieldMap.getOrPut("QueryDispatcher") { database.queryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

fun transactionDispatcher(database: RoomDatabase): CoroutineDispatcher =
    database.backingFieldMap.getOrPut("TransactionDispatcher") { database.transactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher
