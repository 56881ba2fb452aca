package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

/**
 * Offline while shipments wait to be sent.
 */
class OfflineMessagePendingShipment
    : Message.Localized(Severity.WARNING, R.string.shipments_overview_warninglabel_offline_pending_shipment)
