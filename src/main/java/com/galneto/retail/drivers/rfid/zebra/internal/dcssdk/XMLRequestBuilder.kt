/*
 * Builds the inArgs XML string for a scanner command from a scanner id and a mixed argument array.
 * Values are sorted by runtime type: Int, then String, then Attribute. Any other type is dropped.
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

/**
 * Helper for building DCSSDK XML requests.
 */
internal object XMLRequestBuilder {

    /**
     * Returns an empty string when the array holds no Attribute.
     */
    private fun attributesXml(arguments: Array<Any>): String {
        val attributes = arguments.filterIsInstance<Attribute<*>>()
        return if (attributes.isEmpty()) ""
        else attributes.joinToString("", "<arg-xml><attrib_list>", "</attrib_list></arg-xml>") {
            """<attribute><id>${it.attribute}</id><datatype>${it.type}</datatype><value>${it.value}</value></attribute>"""
        }
    }

    private fun intArgsXml(arguments: Array<Any>): String = arguments
        .filterIsInstance<Int>()
        .joinToString("") { "<arg-int>$it</arg-int>" }

    private fun stringArgsXml(arguments: Array<Any>): String = arguments
        .filterIsInstance<String>()
        .joinToString("") { "<arg-string>$it</arg-string>" }

    /**
     * An empty array gives no cmdArgs element. For example, id 1 with (5, "x") gives
     * <inArgs><scannerID>1</scannerID><cmdArgs><arg-int>5</arg-int><arg-string>x</arg-string></cmdArgs></inArgs>.
     */
    fun buildRequest(scannerId: Int, arguments: Array<Any>): String {
        return wrapInArgs(scannerId, if (arguments.isEmpty()) "" else buildCmdArgs(arguments))
    }

    /**
     * The group order is fixed whatever the order of the arguments.
     */
    private fun buildCmdArgs(arguments: Array<Any>): String {
        return "<cmdArgs>" +
            intArgsXml(arguments) +
            stringArgsXml(arguments) +
            attributesXml(arguments) +
            "</cmdArgs>"
    }

    private fun wrapInArgs(scannerId: Int, payload: String): String {
        return """<inArgs><scannerID>$scannerId</scannerID>$payload</inArgs>"""
    }
}
