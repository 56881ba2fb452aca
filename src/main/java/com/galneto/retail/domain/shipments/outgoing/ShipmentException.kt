/*
 * Sealed hierarchy of outgoing-shipment failures, so callers can match each failure kind in an
 * exhaustive when. Each subclass passes its message and optional cause straight to Exception.
 * deleteShipment throws DeleteFailedException, and insertShipment throws InsertFailedException and
 * ShipmentAlreadyExistsException.
 */
package com.galneto.retail.domain.shipments.outgoing

sealed class ShipmentException(message: String?, exception: Exception?) :
        Exception(message, exception) {

    class CreateShipmentFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class UploadFailedButScheduledException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class SendShipmentFailedException protected constructor() : ShipmentException(null, null)

    /**
     * Carries a message only; its cause is always null.
     */
    class NoOutgoingShipmentException(message: String) : ShipmentException(message, null)

    class InsertFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class UpdateFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    /**
     * The cause defaults to null, as it does for FetchDestinationsFailedException and
     * ShipmentAlreadyExistsException.
     */
    class FetchShipmentEmptyException(message: String, exception: Exception? = null) :
            ShipmentException(message, exception)

    class FetchShipmentFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class RemoteLoadingFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class FetchShipmentSummaryFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class FetchLanvaRiaSummariesFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class FetchLanvaRiaFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class FetchShipmentTypesFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class FetchDestinationsFailedException(message: String, exception: Exception? = null) :
            ShipmentException(message, exception)

    /**
     * Thrown both when the delete call itself fails and when the server answers with an error
     * other than 404.
     */
    class DeleteFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    class CloseShipmentFailedException(message: String, exception: Exception?) :
            ShipmentException(message, exception)

    /**
     * Thrown by insertShipment, without a cause, when a shipment with the same external ref is
     * already stored.
     */
    class ShipmentAlreadyExistsException(message: String, exception: Exception? = null) :
            ShipmentException(message, exception)
}
