package com.galneto.retail.data.article.db.entity

import java.nio.ByteBuffer

/**
 * Blob layout: a 2-byte big-endian count, then a description and a region per size as zero-terminated
 * strings; either one empty throws.
 */
internal class ArticleSizeEntityDeserializer {

    fun deserialize(bytes: ByteArray?): List<ArticleSizeEntity>? = bytes?.let {
        val sizes = mutableListOf<ArticleSizeEntity>()
        val buffer = ByteBuffer.wrap(bytes)
        val count = buffer.short.toInt()
        for (i in 0 until count)
            sizes += ArticleSizeEntity(
                    description = buffer.getString()!!,
                    region = buffer.getString()!!
            )
        sizes
    }

}
