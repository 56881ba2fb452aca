/*
 * Pairs an observed EPC with its timestamp, for use by applyObservation.
 */
package com.galneto.retail.domain.articlesessions.scanneditems.identify

data class IdentifyObservation(val epc: String, val timestamp: Long)
