package com.galneto.retail.data.article.db.entity

import java.nio.ByteBuffer

/**
 * Blob layout: a 2-byte big-endian count, then per price four zero-terminated strings. An empty
 * currency, region or amount throws; an empty type becomes null.
 */
internal class ArticlePriceEntityDeserializer {

    fun deserialize(bytes: ByteArray?): List<ArticlePriceEntity>? = bytes?.let {
        val sizes = mutableListOf<ArticlePriceEntity>()
        val buffer = ByteBuffer.wrap(bytes)
        val count = buffer.short.toInt()
        for (i in 0 until count)
            sizes += ArticlePriceEntity(
                    currency = buffer.getString()!!,
                    region = buffer.getString()!!,
                    amount = buffer.getString()!!,
                    type = buffer.getString()
            )
        sizes
    }

}
