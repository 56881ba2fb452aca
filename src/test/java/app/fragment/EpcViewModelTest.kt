/*
 * Checks how EpcViewModel splits a scanned tag's SGTIN URI. `infoOf` passes the URI as the fourth
 * IdentifyInput argument, runs the main looper and reads the resulting ProductInfo. A well-formed
 * URI must give the GTIN with its AI, the item reference, the company prefix and the serial. A
 * company prefix that is one digit short must be marked "cplIncorrect" and invalid.
 */
package app.fragment

import android.app.Application
import android.os.Looper
import app.epc.ProductInfo
import app.tdt.TdtModuleProvider
import identify.IdentifyInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The EPC tab of identify: the parts of a scanned tag's SGTIN URI and the check of its company prefix. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpcViewModelTest {

    private fun infoOf(epcUri: String): ProductInfo {
        val viewModel = EpcViewModel(TdtModuleProvider.getInstance().module)
        // The empty observer keeps productInfo active so that it reacts when epcData is set.
        viewModel.productInfo.observeForever { }
        viewModel.epcData.value = IdentifyInput(null, null, null, epcUri)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.productInfo.value!!
    }

    @Test
    fun theTagsUriIsSplitAndItsCompanyPrefixChecked() {
        val info = infoOf("urn:epc:id:sgtin:0614141.812345.6789")

        // Worked through: the indicator digit 8 from "812345" moves to the front, followed by
        // prefix 0614141 and item reference 12345. The weighted digit sum is 102, which gives
        // check digit 8.
        assertEquals("80614141123458", info.gtinWithAi)
        assertEquals("12345", info.itemRef)
        assertEquals("0614141", info.cplInfo.value)
        assertEquals("6789", info.itemInfo.value)
        assertEquals(true, info.cplInfo.valid)
        assertEquals("7", info.cplInfo.status)
    }

    @Test
    fun aCompanyPrefixOfTheWrongLengthIsMarkedIncorrect() {
        // Here the prefix part "061414" has only six digits, and the extra digit moves into the
        // item part.
        val cpl = infoOf("urn:epc:id:sgtin:061414.1812345.6789").cplInfo

        assertEquals("cplIncorrect", cpl.status)
        assertEquals(false, cpl.valid)
    }
}
