/*
 * Tests ZplTemplate.render on one shared template. Placeholders in angle brackets take article
 * fields, and [barcode:type] blocks are kept only for barcode types the article has. With an EPC,
 * RFID write, password, lock and quantity commands are added in order. Without one, only the
 * quantity command is added. A dollar sign in a name comes out unchanged.
 */
package zpl.template

import app.rfid.lock.LockPreset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.Article2
import product.Barcode2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZplTemplateTest {

    /**
     * <barcode:ean13#0> takes the article's first EAN13 barcode. The code128 block is dropped in
     * the first test because the article's only Barcode2 is an EAN13.
     */
    private val template = """
        ^XA
        ^FO20,20^A0N,30,30^FD<name> <color>^FS
        [barcode:ean13]
        ^FO20,60^BEN,80^FD<barcode:ean13#0>^FS
        [/barcode]
        [barcode:code128]
        ^FO20,160^BCN,80^FD<barcode:code128#0>^FS
        [/barcode]
        ^XZ
    """.trimIndent()

    @Test
    fun labelIsRenderedToZplWithWriteLockAndQuantityCommands() {
        val article = Article2(
            "08712345678906", "Wool coat", null, null, null, "navy", "", null, null, null, null, null, null,
            null, null, null, null, null, null, null, emptySet(), emptySet(), setOf(Barcode2("8712345678906", "EAN13"))
        )
        val epc = "30340242201D8C4000000007"
        val context = ZplParserContext(
            article, 7L, epc, ZplLabelLockPasswords(0x1A2BL, 0xC0FFEEL), LockPreset.LOCK_PRESET_DEFAULT.value, null, false, 3
        )

        val zpl = ZplTemplate(template, "NL").render(context)

        // Article fields filled, the block of a barcode type the article lacks dropped.
        assertTrue(zpl, zpl.contains("^FDWool coat navy^FS"))
        assertTrue(zpl, zpl.contains("^FD8712345678906^FS"))
        assertFalse(zpl, zpl.contains("^BCN") || zpl.contains("[barcode") || zpl.contains("<"))
        // UTF-8 and one-label retry setup right after the start, then write, passwords, lock, quantity.
        assertTrue(zpl, zpl.startsWith("^XA\n^CI28\n^RS,,,1,N\n^RR3"))
        val write = zpl.indexOf("^RFW,H,,,A\n^FD$epc^FS")
        // Each password is written as eight zero-padded upper-case hex digits: 0x1A2B becomes
        // 00001A2B and 0xC0FFEE becomes 00C0FFEE.
        val passwords = zpl.indexOf("^RFW,H,P\n^FD00001A2B,00C0FFEE^FS")
        val lock = zpl.indexOf("^RLM,P,P,P,L^FS")
        val quantity = zpl.indexOf("^PQ1,0,0,N,Y")
        // indexOf gives -1 for a missing command. write in 0 until passwords therefore demands
        // that the write exists and comes first, and any later missing command breaks the chain of
        // comparisons.
        assertTrue(zpl, write in 0 until passwords && passwords < lock && lock < quantity)
        // Exactly one ^XZ, at the end, so the added commands go before the template's end marker
        // and not after it.
        assertEquals(zpl, 1, Regex("\\^XZ").findAll(zpl).count())
        assertTrue(zpl, zpl.endsWith("^XZ"))
    }

    @Test
    fun labelWithoutEpcGetsNoRfidCommands() {
        val article = Article2(
            "08712345678906", "Wool coat", null, null, null, null, "", null, null, null, null, null, null,
            null, null, null, null, null, null, null, emptySet(), emptySet(), emptySet()
        )
        val context = ZplParserContext(
            article, 7L, null, ZplLabelLockPasswords(0x1A2BL, 0xC0FFEEL), LockPreset.LOCK_PRESET_DEFAULT.value, null, true, 3
        )

        val zpl = ZplTemplate(template, "NL").render(context)

        assertFalse(zpl, zpl.contains("^RFW") || zpl.contains("^RLM") || zpl.contains("^RS") || zpl.contains("^RFR"))
        // Without an EPC, the quantity command is still added, followed by an empty line and the
        // end marker.
        assertTrue(zpl, zpl.contains("^PQ1,0,0,N,Y\n\n^XZ"))
    }

    @Test
    fun dollarSignInArticleNameIsPrintedAsItIs() {
        // \$ is a literal dollar in Kotlin. It must reach the output as is, although a dollar in a
        // Java regex replacement string would be read as a group reference.
        val article = Article2(
            "08712345678906", "Gift card \$25", null, null, null, "navy", "", null, null, null, null, null, null,
            null, null, null, null, null, null, null, emptySet(), emptySet(), emptySet()
        )
        val context = ZplParserContext(
            article, 7L, null, ZplLabelLockPasswords(0x1A2BL, 0xC0FFEEL), LockPreset.LOCK_PRESET_DEFAULT.value, null, true, 3
        )

        val zpl = ZplTemplate(template, "NL").render(context)

        assertTrue(zpl, zpl.contains("^FDGift card \$25 navy^FS"))
    }
}
