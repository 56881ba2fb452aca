/*
 * Checks how SearchInputs.toSearchInput picks one search key from an IdentifyInput. Its four
 * fields, as passed here, are a GTIN, an option code, an EPC hex and an EPC URI. Blank or empty
 * strings count as absent, and an input with no usable key throws IllegalArgumentException.
 */
package app.search2

import app.scanner.ValueLabelSearch
import app.tdt.TdtModuleProvider
import identify.IdentifyInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search key: option code when it is the only input, else the GTIN of the EPC URI, EPC hex or raw GTIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchInputsTest {

    private val hex = "3034257BF7194E4000001A85"

    @Test
    fun searchKeyFollowsTheInputPriority() {
        // The TDT module turns the hex EPC into the URI form used in the second case.
        val tdt = TdtModuleProvider.getInstance().module
        // The GTIN is blank and there is no EPC, so the option code is the only input left.
        assertEquals(ValueLabelSearch.OptionCode("OPT-7"), SearchInputs.toSearchInput(IdentifyInput(" ", "OPT-7", null, null)))
        // The option code is present but loses to the EPC URI. The URI's GTIN replaces the raw
        // GTIN that was given.
        assertEquals(ValueLabelSearch.Gtin("80614141123458"), SearchInputs.toSearchInput(IdentifyInput("00000000000017", "OPT-7", null, tdt.hexToEpcUri(hex))))
        // The empty URI is skipped, and the hex EPC supplies the GTIN.
        assertEquals(ValueLabelSearch.Gtin("80614141123458"), SearchInputs.toSearchInput(IdentifyInput("00000000000017", null, hex, "")))
        // With no EPC in either form, the raw GTIN is used unchanged.
        assertEquals(ValueLabelSearch.Gtin("00000000000017"), SearchInputs.toSearchInput(IdentifyInput("00000000000017", null, "", null)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun inputWithoutAnyKeyIsRefused() {
        // An empty GTIN, a blank option code and no EPC leave nothing to search by.
        SearchInputs.toSearchInput(IdentifyInput("", " ", null, null))
    }
}
