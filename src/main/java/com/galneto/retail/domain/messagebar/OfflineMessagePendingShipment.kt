package com.galneto.retail.domain.messagebar

/**
 * Offline while shipments wait to be sent.
 */
class OfflineMessagePendingShipment
    : Message.Localized(Severity.WARNING, R.string.shipments_overview_warninglabel_offline_pending_shipment)
