package com.galneto.dravavex.zpl

import com.galneto.dravavex.zpl.article.Article
import com.galneto.dravavex.zpl.article.Barcode
import com.galneto.dravavex.zpl.command.lock.LockPreset
import zpl.template.ZplLabelLockPasswords

/**
 * What one label is rendered from: the article, its serial, the EPC to write (null for a label
 * without a tag), the lock passwords and preset, and the barcode the label was asked for.
 */
data class ZPLTemplateParserContext(
    val article: Article,
    val serial: Long,
    val epcHex: String?,
    val passwords: ZplLabelLockPasswords,
    val lockPreset: String,
    val contextBarcode: Barcode? = null
) {
    init {
        require(LockPreset.values().any { it.code == lockPreset }) {
            "lockPreset has to be one of (${LockPreset.values().joinToString(",") { it.code }})"
        }
    }
}
