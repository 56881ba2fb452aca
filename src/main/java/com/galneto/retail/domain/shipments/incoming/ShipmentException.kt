/*
 * Sealed set of incoming-shipment failures, so a when over them can be exhaustive; each carries a
 * message and a cause, which only WillSendLater may omit.
 */
package com.galneto.retail.domain.shipments.incoming

sealed class ShipmentException(message: String?, ex: Exception?) : Exception(message, ex) {
    class Failure(message: String, ex: Exception?) : ShipmentException(message, ex)
    class Denied(message: String, ex: Exception?) : ShipmentException(message, ex)
    class AlreadyReceived(message: String, ex: Exception?) : ShipmentException(message, ex)
    class WillSendLater(message: String, ex: Exception? = null) : ShipmentException(message, ex)
}
