/*
 * Pairs an article name with a lanvaRiaCode for one scanned EPC.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

data class EpcNotPartOfPtcModel(val articleName: String, val lanvaRiaCode: String)
