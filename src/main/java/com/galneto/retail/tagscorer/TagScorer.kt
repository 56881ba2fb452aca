/*
 * Defines how raw EPC reads are turned into a ranking of tags and into a single verdict about the
 * best tag.
 */
package com.galneto.retail.tagscorer

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.tagscorer.model.TagObservation
import com.galneto.retail.tagscorer.model.TagObservationResult

interface TagScorer {
    fun bestTagObservation(epcObservations: List<EpcObservation>): TagObservationResult
    fun scoredTagObservationList(epcObservations: List<EpcObservation>): List<TagObservation>
}
