/*
 * Outcome type with three cases: a model, a failure carrying its exception, or no results.
 */
package com.galneto.retail.domain.displays.compliance.model

import com.galneto.retail.domain.displays.compliance.GardaVioException

sealed class GardaVioResult {
    data class Success(val model: GardaVioListModel) : GardaVioResult()
    data class Failed(val exception: GardaVioException) : GardaVioResult()
    object NoResults : GardaVioResult()
}
