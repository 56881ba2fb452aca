/*
 * Byte-buffer and byte-array helpers for reading stored blobs.
 */
package com.galneto.retail.data.article.db.entity

import java.nio.ByteBuffer
import java.nio.charset.Charset

// Reads a zero-terminated string; returns null when the string is empty.
fun ByteBuffer.getString(charset: Charset = Charsets.UTF_8): String? {
    mark()
    val markPosition = position()
    while (get().toInt() != 0) {
    }
    val length = position() - markPosition
    // The length counts the terminator, so 1 means empty and the position stays past it. For
    // example, "ab\0" gives length 3 and returns "ab".
    if (length == 1) return null
    reset()
    return ByteArray(length).let {
        get(it)
        String(it, 0, it.size - 1, charset)
    }
}

fun ByteArray.toHexString(): String {
    return joinToString("") { "%02x".format(it) }
}
