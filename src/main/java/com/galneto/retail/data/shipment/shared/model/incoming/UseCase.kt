/*
 * Two enum constants: incoming shipments and printing.
 */
package com.galneto.retail.data.shipment.shared.model.incoming

enum class UseCase {
    INCOMING_SHIPMENTS,
    PRINT,
}
