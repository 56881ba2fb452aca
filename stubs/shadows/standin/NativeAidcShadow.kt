// Stand-in for the device's native EPC library (android-aidc, behind NativeAIDC), which this JVM
// doesn't have: a Robolectric shadow, named for every run in src/test/resources/robolectric.properties,
// that sends NativeAIDC's calls to the app's own Java codec, JavaAIDC.
package standin

import com.galneto.retail.dravavex.domain.epc.NativeAIDC
import com.galneto.retail.dravavex.domain.epc.impl.JavaAIDC
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeAIDC::class)
class NativeAidcShadow {
    private val codec = JavaAIDC()

    @Implementation
    fun epcUriToGs1ElementString(uri: String?): String? = codec.epcUriToGs1ElementString(uri)

    @Implementation
    fun epcUriToHex(uri: String?, scheme: String?, bits: Int): String? = codec.epcUriToHex(uri, scheme, bits)

    @Implementation
    fun gs1ElementStringToEpcUri(gs1: String?, length: Int): String? = codec.gs1ElementStringToEpcUri(gs1, length)

    @Implementation
    fun hexToEpcUri(hex: String?): String? = codec.hexToEpcUri(hex)
}
