package com.galneto.retail.domain.destroy.mapper

import com.galneto.retail.domain.destroy.model.DestroyResult
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult

object DestroyEpcResultMapper {

    /**
     * A reader that gives no result (null) has failed for an unknown reason.
     */
    fun mapDestroyResult(result: DestroyEpcResult?): DestroyResult = when (result) {
        DestroyEpcResult.SUCCESS -> DestroyResult.Success
        DestroyEpcResult.TAG_NOT_FOUND -> DestroyResult.TagNotFound
        DestroyEpcResult.INCORRECT_PASSWORD -> DestroyResult.IncorrectPassword
        DestroyEpcResult.FAILED, null -> DestroyResult.FailedUnknownReason
    }
}
