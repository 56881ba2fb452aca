/*
 * Pairs one EPC observation with a search status that can be reassigned later.
 */
package com.galneto.retail.domain.search.observation

import com.galneto.retail.dravavex.devices.domain.EpcObservation

data class ObservationModel(
    var searchStatus: SearchStatus,
    val observation: EpcObservation
)
