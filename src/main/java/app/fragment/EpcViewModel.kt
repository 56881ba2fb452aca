/*
 * Turns each IdentifyInput posted to epcData into a ProductInfo published through productInfo. The
 * switchMap starts a new liveData builder for every input, and an input with no EPC URI emits
 * nothing. When a URI is present, it is stored in epcUri and buildInfo assembles the result from
 * two regexes over the URI plus TdtModule conversions. Every helper reads the shared epcUri field,
 * so it must be assigned before buildInfo runs.
 */
package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.epc.CplInfo
import app.epc.ItemInfo
import app.epc.ProductInfo
import app.tdt.TdtModule
import identify.IdentifyInput
import java.util.regex.Pattern

class EpcViewModel(
    private val tdtService: TdtModule,
) : ViewModel() {
    /**
     * Accessing this before the first input carrying a URI arrives throws, because lateinit has no
     * default.
     */
    private lateinit var epcUri: String

    val epcData: MutableLiveData<IdentifyInput> = MutableLiveData()
    /**
     * Each new epcData value replaces the previous liveData source, so observers only get the
     * result for the latest input.
     */
    val productInfo: LiveData<ProductInfo> = epcData.switchMap { input ->
        liveData {
            input.epcUri?.let {
                epcUri = it
                emit(buildInfo())
            }
        }
    }

    // company prefix: everything between the scheme and the first dot
    private val companyPrefixPattern = Pattern.compile("$URI_IDENTIFIER(.*?)\\..*")
    // item reference: skips the first character after the first dot, up to the next dot
    private val itemRefPattern = Pattern.compile("$URI_IDENTIFIER.*?\\..(.*?)\\.")

    companion object {
        // Interpolated as a literal prefix into both patterns, so a URI of any other scheme
        // matches neither and yields empty groups.
        private const val URI_IDENTIFIER = "urn:epc:id:sgtin:"
    }

    private fun buildInfo(): ProductInfo {
        // For "urn:epc:id:sgtin:0614141.812345.6789" this gives "12345": the '8' after the first
        // dot is skipped.
        val itemRef = extractGroup(itemRefPattern)
        val epcHex = tdtService.epcUriToHexString(epcUri)
        val gtin = tdtService.epcUriToGtin(epcUri)

        return ProductInfo(
            itemRef = itemRef,
            epcHex = epcHex,
            epc = epcUri,
            gtinWithAi = gtin,
            itemInfo = buildItemInfo(),
            cplInfo = buildCpl(gtin)
        )
    }

    private fun buildCpl(gtin: String?): CplInfo {

        val cpl = extractGroup(companyPrefixPattern)
        // With no GTIN the partition is 0, which getCplStatus reports as "cplUndefined".
        val partition = if (gtin != null) tdtService.getPartition(gtin) else 0
        val companyPrefixIndex = if (gtin != null) tdtService.getCompanyPrefix(gtin) else null

        return CplInfo(
            value = cpl,
            status = getCplStatus(cpl, partition),
            companyPrefixIdx = companyPrefixIndex,
            valid = isCplValid(cpl, partition)
        )
    }

    private fun buildItemInfo(): ItemInfo {
        val last = lastSegment(epcUri)

        return ItemInfo(
            value = last,
            isBinaryCoded = (last != "0")
        )
    }

    /**
     * Yields "" for no match or a null group, so callers never see null.
     */
    private fun extractGroup(pattern: Pattern): String {
        val matcher = pattern.matcher(epcUri)

        return if (matcher.find()) {
            matcher.group(1) ?: ""
        } else {
            ""
        }
    }

    /**
     * Order matters. Zero is tested first. For prefix "0614141" (length 7), partition 7 gives "7",
     * while partition 6 gives "cplIncorrect".
     */
    private fun getCplStatus(cpl: String?, partition: Int): String =
        when (partition) {
            0    -> "cplUndefined"
            cpl?.length -> partition.toString()
            else -> "cplIncorrect"
        }

    private fun isCplValid(cpl: String?, partition: Int): Boolean =
        partition == cpl?.length

    /**
     * "…812345.6789" gives "6789". A trailing dot leaves a blank piece, which becomes "0". A URI
     * without dots returns whole.
     */
    private fun lastSegment(epcUri: String): String =
        epcUri.split('.').last()
            .takeIf { it.isNotBlank() } ?: "0"

}
