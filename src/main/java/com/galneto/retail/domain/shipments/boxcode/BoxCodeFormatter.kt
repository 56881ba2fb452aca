/*
 * Normalises a box code to its last six dash-free characters, left-padded with zeros and split as
 * "XXX-XXX", e.g. "12345" gives "012-345".
 */
package com.galneto.retail.domain.shipments.boxcode

object BoxCodeFormatter {
    fun getBoxCodeFormatted(boxCode: String): String {
        var code = boxCode.replace("-", "")
        code = code.padStart(6, '0')
        return code.substring(code.length - 6, code.length - 3) +
            "-" +
            code.substring(code.length - 3, code.length)
    }
}
