/*
 * Runs clearLocalObservations on the counted stock in a coroutine on its own scope, so clear()
 * returns at once. stop() cancels that scope before stopping the counted stock. Once the scope is
 * cancelled, clear() launches nothing.
 */
package com.galneto.retail.domain.counting.countedstock.clearable

import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.counting.countedstock.CountedStock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Dedicated object for clearing the local observations cached in the counted stock.
 */
class LocalStockClearer(
    private val countedStock: CountedStock,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : Stoppable {

    private val scope = CoroutineScope(dispatcher)

    override fun stop() {
        scope.cancel()
        countedStock.stop()
    }

    fun clear() {
        scope.launch {
            countedStock.clearLocalObservations()
        }
    }

}
