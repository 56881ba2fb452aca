package app.dispatch

import A1.r_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Created on first call and cached by key, so later calls reuse one dispatcher.
 */
fun queryDispatcher(database: r_2): CoroutineDispatcher =
    database.l().getOrPut("QueryDispatcher") { database.p().asCoroutineDispatcher() } as CoroutineDispatcher

fun transactionDispatcher(database: r_2): CoroutineDispatcher =
    database.l().getOrPut("TransactionDispatcher") { database.s().asCoroutineDispatcher() } as CoroutineDispatcher
