package mellemex

import android.os.Looper
import app.barcode.BarcodeResult
import app.barcode.BarcodeScanner
import app.crashreporting.Logger.LoggerHolder as CrashLogger
import mellemex.ArticleResolution as MelleMexResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.tdt.TdtModule

/**
 * Resolves scanned or typed codes to a GTIN. Repository lookups block the calling thread while
 * they run on the dispatcher, so callers must stay off the main thread.
 */
class MelleMex (
    private val tdt: TdtModule,
    private val barcodeRepository: BarcodeScanner,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val isNotOnMainThread: () -> Boolean = { Looper.getMainLooper() != Looper.myLooper() }
) {

    companion object

    /**
     * Pads a numeric code of at most 14 characters with leading zeros to GTIN-14
     * and accepts it when the TDT module validates it as a GTIN.
     */
    private fun padToGtin14(s: String): MelleMexResult {
        // Do we have enough data to pad the barcode to GTIN14 format?
        if (s.length > 14) return MelleMexResult.EmptyResult(s)
        val zeroCount = 14 - s.length
        // For example, "12345678" needs 6 zeros and becomes "00000012345678". A 14-character code
        // is left unchanged.
        val padded = "0".repeat(zeroCount) + s
        if (!tdt.isValidGtin(padded))
            return MelleMexResult.EmptyResult(s)

        return MelleMexResult.ResolvedSuccess(padded, "", s)
    }

    private fun retrieveAsCompositeBarcode(code: String): MelleMexResult = runBlocking(dispatcher) {
        if (!tdt.isValidGs1ElementString(code))
            return@runBlocking MelleMexResult.FailedResult

        // The reported GTIN comes from the repository model, not from this parse.
        val gtinSn = tdt.parseGs1ElementString(code)
            ?: return@runBlocking MelleMexResult.FailedResult

        // try to get from barcode module
        when (val bc = barcodeRepository.scanBarcode(gtinSn.gtin)) {
            is BarcodeResult.Success -> MelleMexResult.ResolvedSuccess(
                bc.barcodeModel.gtin,
                "",
                code
            )
            else -> MelleMexResult.FailedResult
        }
    }

    private fun retrieveAsDigitalLink(s: String): MelleMexResult = try {
        // Can we parse this article as a barcode using the Tdt module ?
        val parsed = tdt.parseSgtinUri(s)
        if (parsed != null) {
            val gtin14Hex = tdt.encodeGtinWithSerial(parsed.gtin, parsed.serial)
            // A missing EPC URI still counts as success, with an empty string in its place.
            val gs = tdt.hexToEpcUri(gtin14Hex) ?: ""
            MelleMexResult.ResolvedSuccess(parsed.gtin, gs, s)
        } else MelleMexResult.FailedResult
    } catch (e: Exception) {
        MelleMexResult.FailedResult
    }

    private fun retrieveAsElementString(s: String): MelleMexResult {
        // test if this is GS1 Element String code
        // cleanup code from possible control
        // or group separator char code used by barcode readers
        return try {
            val cleanTxt: String = s.substringBefore("\u001d").substringBefore("\\x1d")
                .replace("(", "").replace(")", "")
            val edCode = tdt.toEpcUri(cleanTxt)
            val parsed: String? = tdt.epcUriToGtin(edCode)

            if (parsed != null) MelleMexResult.ResolvedSuccess(parsed, edCode, s)
            else MelleMexResult.FailedResult

        } catch (e: IllegalArgumentException) {
            MelleMexResult.FailedResult
        }
    }

    private fun retrieveAsEpcUri(s: String): MelleMexResult =
        if (tdt.epcUriToGtin(s) != null) MelleMexResult.ResolvedSuccess(tdt.epcUriToGtin(s), s, s)
        else MelleMexResult.FailedResult

    private fun retrieveAsHex(s: String): MelleMexResult {
        // test this barcode as HEX code
        val parsed = try {
            tdt.hexToGtin(s)
        } catch (e: IllegalArgumentException) {
            null
        }

        return when {
            parsed == null -> MelleMexResult.EmptyResult(s)

            else -> {
                val gs = tdt.hexToEpcUri(s)

                if (gs != null) MelleMexResult.ResolvedSuccess(parsed, gs, s)
                else MelleMexResult.EmptyResult(s)
            }
        }
    }

    private fun retrieveAsNumeric(code: String): MelleMexResult = runBlocking(dispatcher) {
        // Non-digit input returns EmptyResult, so the later formats still get a try.
        if (!"[0-9]+".toRegex().matches(code))
            return@runBlocking MelleMexResult.EmptyResult(code)

        // Only numbers with a leading zero are retried with the zeros stripped off one by one
        if (!code.startsWith("0") || code.length <= 1) return@runBlocking MelleMexResult.FailedResult
        var stripped = code
        var bc: BarcodeResult

        // look up each stripped variant in the barcode repository until one is found
        do {
            // The length is checked before stripping, so the shortest code looked up has 5 digits.
            // For example, "000123456" is tried as "00123456", "0123456", then "123456" before
            // failing.
            if (!stripped.startsWith("0") || stripped.length < 6)
                return@runBlocking MelleMexResult.FailedResult

            stripped = stripped.substring(1)
            bc = barcodeRepository.scanBarcode(stripped) as BarcodeResult
        } while (bc !is BarcodeResult.Success)

        MelleMexResult.ResolvedSuccess(
            bc.barcodeModel.gtin,
            "",
            code
        )
    }

    private fun retrieveFromDb(code: String): MelleMexResult =
        runBlocking(dispatcher) {
            // Failure and any other outcome both let the chain continue; they differ only in
            // result type.
            when (val bc: BarcodeResult = barcodeRepository.scanBarcode(code) as BarcodeResult) {
                is BarcodeResult.Success -> MelleMexResult.ResolvedSuccess(
                    bc.barcodeModel.gtin,
                    "",
                    code
                )
                is BarcodeResult.Failure -> MelleMexResult.FailedResult
                else -> MelleMexResult.EmptyResult(code)
            }
        }

    /**
     * Resolves a typed or scanned code into a GTIN by trying each known code format
     * in turn, falling back to padding the code to GTIN-14.
     *
     * This should never be called on the UI thread. Use [MelleMexLiveData] for that
     */
    fun resolve(unknownTypedCode: String): MelleMexResult {

        // This is recorded before the thread check, so crash reports show the input even when
        // resolve throws.
        CrashLogger.getInstance().putExtra(
            "mellemex.last.known.input",
            unknownTypedCode
        )

        // Each repository lookup uses runBlocking, which would block the UI thread.
        if (!isNotOnMainThread()) {
            throw IllegalStateException("Can not resolve GTINs on main thread")
        }

        val trimmed = unknownTypedCode.trim()
        if (trimmed.isEmpty())
            return MelleMexResult.InvalidResult

        val chain = sequenceOf(
            ::retrieveFromDb,
            ::retrieveAsNumeric,
            ::retrieveAsEpcUri,
            ::retrieveAsElementString,
            ::retrieveAsDigitalLink,
            ::retrieveAsCompositeBarcode,
            ::retrieveAsHex
        )

        // The sequence is lazy, so attempts stop at the first ResolvedSuccess. EmptyResult and
        // FailedResult both move on to the next format.
        val success = chain
            .map { gtinRetrievalAttempt -> gtinRetrievalAttempt(trimmed) }
            .firstOrNull { it is MelleMexResult.ResolvedSuccess }

        // When no attempt resolves, padding is the last chance. It returns EmptyResult when that
        // fails too.
        return success ?: padToGtin14(trimmed)
    }
}
