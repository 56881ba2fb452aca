/*
 * Replaces barcode placeholders in three passes: indexed tags naming a barcode type and a
 * position, then the context tag, then the plain tag, which takes the article's first barcode; any
 * tag that cannot be resolved prints "0".
 */
package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

class BarcodeTag() : ZPLTag {

    private fun replaceBarcodeMatch(
        it: MatchResult,
        context: ZPLTemplateParserContext,
        target: String
    ): String {
        if (it.groupValues.size != 3) {
            return target.replace(it.value, "0")
        }

        val type = it.groups[1]?.value
        val numberCapture = it.groups[2]?.value
        // The index is one digit, so 0 to 9, and a missing capture falls to 999, past any list;
        // with one "EAN" barcode, <barcode:ean#0> prints it and <barcode:EAN#1> prints "0", since
        // type is compared ignoring case.
        val number = numberCapture?.toIntOrNull() ?: 999
        val filteredBarcodes = context.article.barcodes.filter { it.type.equals(type, true) }

        return if (number >= filteredBarcodes.size) {
            target.replace(it.value, "0")
        } else {
            target.replace(it.value, filteredBarcodes[number].value)
        }
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        var result = template;

        // Matches come from the original template, and each replaces every copy of its text in the
        // running result.
        indexedBarcodeRegex.findAll(template).forEach {
            result = replaceBarcodeMatch(it, context, result)
        }

        contextBarcodeRegex.findAll(template).forEach {
            result = result.replace(it.value, context.contextBarcode?.value ?: "0")
        }

        return plainBarcodeRegex.replace(result, context.article.barcodes.firstOrNull()?.value ?: "0")
    }

    companion object {
        private val plainBarcodeRegex = "<barcode>".toRegex() //tag without arguments
        private val indexedBarcodeRegex = "<barcode:([0-9A-Za-z_-]*?)#(\\d)>".toRegex() //tag with two arguments: barcode type and index in the list
        private val contextBarcodeRegex = "<barcode:context>".toRegex() //tag with single argument: 'context'
    }
}
