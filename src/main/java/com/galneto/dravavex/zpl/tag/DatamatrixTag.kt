package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

class DatamatrixTag() : ZPLTag {

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // With GTIN 8712345678906 and serial 42, every "<datamatrix>" becomes
        // "_10187123456789062142", with "21" placed between the GTIN and the serial.
        return template.replace("<datamatrix>".toRegex(),datamatrixValue(context));
    }

    /*a datamatrix consists of the following:
    1. the GS1 application identifier (sometimes
    called the AI field separator) within the
    data set to indicate that the data set is a GS1
    data element string, always '_101' in our
    case
    2. the GTIN as Gs1 application identifier
    3. the serial number as Gs1 application identifier
     */

    private fun datamatrixValue(context: ZPLTemplateParserContext) = "_101" + context.article.gtin + "21" + context.serial

    companion object
}
