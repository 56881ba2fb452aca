/*
 * Mutable article holder whose defaults allow empty construction; @JvmOverloads and @JvmField give
 * Java callers overloaded constructors and direct field access.
 */
package com.galneto.retail.domain.refill.model

open class RefillArticleModel @JvmOverloads constructor(
    @JvmField var skuCode: String? = null,
    @JvmField var gtin: String = "",
    @JvmField var salesFloorQuantity: Int = 0,
    @JvmField var stockroomQuantity: Int = 0,
    @JvmField var onDisplayQuantity: Int = 0,
    @JvmField var refillQuantity: Int? = null,
    @JvmField var targetQuantity: Int = 0,
)
