/*
 * Fills the placeholders of a ZPL template from a ZPLTemplateParserContext. It checks that "$" and
 * "\", both special in Java regex replacement strings, come out literally.
 */
package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext
import com.galneto.dravavex.zpl.article.Article
import com.galneto.dravavex.zpl.command.lock.LockPreset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zpl.template.ZplLabelLockPasswords

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleTagsTest {

    @Test
    fun dollarSignAndBackslashInArticleFieldsArePrintedAsTheyAre() {
        val article = Article("08712345678906", "Gift card \$25", color = "black\\white")
        // The 7L is the serial that replaces <serial> in the output.
        val context = ZPLTemplateParserContext(article, 7L, null, ZplLabelLockPasswords(0x1A2BL, 0xC0FFEEL), LockPreset.LOCK_PRESET_DEFAULT.code)

        val zpl = ArticleTags().parse(context, "^FD<name> <color> <serial>^FS")

        // In Kotlin source "\$25" is the text $25 and "black\\white" holds one backslash.
        assertEquals("^FDGift card \$25 black\\white 7^FS", zpl)
    }
}
