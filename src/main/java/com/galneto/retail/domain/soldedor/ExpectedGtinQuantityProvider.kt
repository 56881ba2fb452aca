package com.galneto.retail.domain.soldedor

/**
 * Source of the expected GTIN quantities that SoldeDorRepository stores as expected articles.
 */
interface ExpectedGtinQuantityProvider {
    suspend fun fetch(): ExpectedGtinQuantities
}
