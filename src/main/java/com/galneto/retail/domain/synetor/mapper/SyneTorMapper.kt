/*
 * Converts SyneTor API responses into domain models. Each response, and each stock entry in a list
 * response, is validated before its fields are copied, and disposition strings become
 * EPCIS.Disposition values through fromDefinition.
 */
package com.galneto.retail.domain.synetor.mapper

import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import com.galneto.retail.domain.synetor.model.EpcState
import com.galneto.retail.domain.synetor.model.SyneTorItem
import com.galneto.retail.domain.synetor.model.RfidStocksList
import com.galneto.retail.dravavex.domain.model.EPCIS

object SyneTorMapper {

    fun mapEpcStateResponseToModel(response: EpcStateResponse): EpcState {
        // Validation runs before any field is read, so the model is built only after the response
        // has been checked.
        response.validate()

        return EpcState(
            epcUri = response.epc,
            locationId = response.location,
            disposition = EPCIS.Disposition.fromDefinition(response.disposition),
            timeStamp = response.timeStamp,
            dispositionLastChanged = response.dispositionLastChanged
        )
    }

    fun mapResponseToModel(response: SyneTorListResponse): RfidStocksList {
        response.validate()
        return RfidStocksList(response.stocks.map {
            // Each stock entry is validated separately. The resulting items keep the order of
            // response.stocks, and sgtins are stored as epcUris.
            it.validate()

            SyneTorItem(
                locationId = it.locationId,
                time = it.time,
                quantity = it.quantity,
                epcUris = it.sgtins,
                disposition = EPCIS.Disposition.fromDefinition(it.disposition)
            )
        })
    }
}
