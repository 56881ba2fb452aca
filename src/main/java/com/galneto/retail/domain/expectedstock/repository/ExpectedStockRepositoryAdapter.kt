/*
 * Lets blocking callers clear expected stock by running the suspending repository cleanup inside
 * runBlocking on the calling thread.
 */
package com.galneto.retail.domain.expectedstock.repository

import kotlinx.coroutines.runBlocking

class ExpectedStockRepositoryAdapter(
    private val repository: ExpectedStockRepository
) {
    @Throws(InterruptedException::class)
    fun deleteExpectedStock() {
        runBlocking {
            repository.clearExpectedStock()
        }
    }
}
