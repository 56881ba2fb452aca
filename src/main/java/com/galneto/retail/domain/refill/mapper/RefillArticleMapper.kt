/*
 * Converts one API article response into a RefillArticleModel; the availability-list mapper calls
 * it for every nested article.
 */
package com.galneto.retail.domain.refill.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.refill.api.model.RefillArticleResponse
import com.galneto.retail.domain.refill.model.RefillArticleModel

object RefillArticleMapper {
    @Throws(JsonParseException::class)
    fun mapResponseToModel(response: RefillArticleResponse): RefillArticleModel {
        // Arguments are positional, so swapping two of the Int quantities would still compile but
        // put values in the wrong fields.
        return RefillArticleModel(
            response.skucode,
            response.gtin,
            response.salesFloorQuantity,
            response.stockroomQuantity,
            response.onDisplayQuantity,
            response.refillQuantity,
            response.targetQuantity
        )
    }
}
