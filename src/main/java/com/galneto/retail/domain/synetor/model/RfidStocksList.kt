/*
 * Wraps the SyneTor stock items mapped from one list response.
 */
package com.galneto.retail.domain.synetor.model

class RfidStocksList(
    val stocks: List<SyneTorItem>
)
