package com.galneto.retail.hal.rfid

import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.rfid.gs1.EPC
import com.galneto.retail.rfid.gs1.epc

/**
 * A `QueryResponse` that contains the [EPC] and the RSSI value of a tag that was seen during the
 * query command for an RFID reader.
 *
 * @param epc [EPC]
 * @param rssi `Short` containing RSSI
 */
data class QueryResponse(val epc: EPC, val rssi: Short, val timestamp: Long)

/**
 * The EPC is built from the raw driver EPC and its ignorePC flag; the timestamp comes from the
 * caller.
 */
internal fun queryResponse(deviceResponse: QueryDriverResponse, timestamp: Long): QueryResponse {
    return QueryResponse(
        epc = epc(deviceResponse.epc, deviceResponse.ignorePC),
        rssi = deviceResponse.rssi,
        timestamp = timestamp
    )
}
