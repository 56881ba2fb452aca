/*
 * Resolves a scanned or typed code of unknown kind to a GTIN and, where possible, a pure EPC URI.
 * resolveFromUnknownCode trims the input and then tries each retrieval in a fixed order:
 * repository lookup, zero-stripped numeric lookup, EPC URI, GS1 element string, digital link,
 * composite barcode and hex. Because the sequence is lazy, it stops at the first Success, so later
 * attempts and their repository queries run only when needed. If no attempt succeeds, the code is
 * left-padded to fourteen characters and accepted only if TDT validates it as a GTIN. Repository
 * calls block on the injected dispatcher, so the entry point refuses to run on the main thread.
 */
package com.galneto.retail.domain.mellemex

import android.os.Looper
import androidx.annotation.WorkerThread
import com.galneto.retail.domain.barcode.BarcodeResult
import com.galneto.retail.domain.barcode.IBarcodeRepository
import com.galneto.retail.domain.mellemex.MelleMexResult.Empty
import com.galneto.retail.domain.mellemex.MelleMexResult.Failed
import com.galneto.retail.domain.mellemex.MelleMexResult.Invalid
import com.galneto.retail.domain.mellemex.MelleMexResult.Success
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Retrieve the TDT encoded EPC URI together with the gtin for any "unknown typed code".
 */
class MelleMex(
    private val tdt: TDT,
    private val barcodeRepository: IBarcodeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    /**
     * Returns true when not called on the android main thread.
     */
    private val isNotOnMainThread: () -> Boolean = { Looper.getMainLooper() != Looper.myLooper() }
) {
    companion object {
        /**
         * Used as the EPC URI when a match yields only a GTIN, such as repository hits and padded
         * GTIN14 input.
         */
        const val NO_EPC_URI = ""

        /**
         * Length of a GTIN14, the length shorter codes are padded to.
         */
        const val GTIN14_LENGTH = 14
    }

    /**
     * Support for plain GTIN14 input (ean-8,ean-13 are extended with 0's to GTIN14)
     */
    private fun resolveAsGtin14(barcode: String): MelleMexResult {
        // Codes longer than fourteen characters cannot be padded, so the fallback yields Empty.
        if (barcode.length > GTIN14_LENGTH)
            return Empty(
                barcode
            )
        // For example, the eight-character "12345670" gets six zeros prepended to become
        // "00000012345670". Only TDT decides validity, because digits are not checked here.
        return ("0".repeat(GTIN14_LENGTH - barcode.length) + barcode)
            .let { gtinValue ->
                if (tdt.isValidGTIN(gtinValue)) {
                    Success(
                        gtinValue,
                        NO_EPC_URI,
                        barcode
                    )
                } else {
                    Empty(
                        barcode
                    )
                }
            }
    }

    private fun retrieveAsDigitalLink(linkUrl: String): MelleMexResult {
        if (tdt.isValidDigitalLink(linkUrl)) {
            val gtinSerialModel = tdt.gtinSerialFromDigitalLink(linkUrl)
            if (gtinSerialModel != null) {
                // The GTIN and serial are re-encoded to hex to derive the pure URI. If that
                // conversion returns null, the result is still a Success, with NO_EPC_URI.
                val hex = tdt.hexFromGtin(gtinSerialModel.gtin, gtinSerialModel.serial)
                return Success(
                    gtinSerialModel.gtin,
                    tdt.pureEpcUriFromHex(hex) ?: NO_EPC_URI,
                    linkUrl
                )
            }
        }
        return Failed
    }

    private fun retrieveAsElementString(barcode: String): MelleMexResult {
        return try {
            // Removes a literal four-character backslash-x-1-d prefix, not the control byte, and
            // all parentheses. This turns the bracketed form "(01)..." into a plain element
            // string.
            val cleanedBarcode = barcode.removePrefix("\\x1d").replace("(", "").replace(")", "")
            val epcUri = tdt.epcUriFromGs1ElementString(cleanedBarcode)
            val gtin = tdt.gtinFromEpcUri(epcUri)
            when {
                gtin == null -> Failed
                else -> Success(
                    gtin,
                    epcUri,
                    barcode
                )
            }
        } catch (iae: IllegalArgumentException) {
            // Parse errors from TDT become Failed, so the chain moves on to the next attempt.
            Failed
        }
    }

    private fun retrieveAsHex(barcode: String): MelleMexResult {
        // A thrown IllegalArgumentException and a null return are both treated as not-a-GTIN.
        val gtinFromHex = try {
            tdt.gtinFromHex(barcode)
        } catch (iae: IllegalArgumentException) {
            null
        }

        if (gtinFromHex == null) {
            return Empty(
                barcode
            )
        }
        val pureEpcUri = tdt.pureEpcUriFromHex(barcode)
        // A Success needs both the GTIN and the pure URI. Hex that gives a GTIN but no URI still
        // yields Empty.
        return when {
            pureEpcUri != null -> Success(
                gtinFromHex,
                pureEpcUri,
                barcode
            )
            else -> Empty(barcode)
        }
    }

    // Logs the raw input before the thread check, so calls rejected on the main thread are still
    // recorded. The check throws IllegalStateException there.
    @WorkerThread
    fun resolveFromUnknownCode(unknownTypedCode: String): MelleMexResult {
        ReportingLogger.Factory.get().putData("mellemex.last.known.input", unknownTypedCode)
        check(isNotOnMainThread()) {
            "Can not resolve GTINs on main thread"
        }
        //use sanitized code
        val sanitizedCode = unknownTypedCode.trim { it <= ' ' }

        // trim removes every character up to and including space, control characters among them.
        // Input made only of such characters yields Invalid before any lookup runs.
        if (sanitizedCode.isEmpty()) {
            return Invalid
        }

        // First try any number of gtin retrieval actions
        return sequenceOf(
            ::retrieveFromDb,
            ::retrieveAsNumeric,
            ::retrieveAsEpcUri,
            ::retrieveAsElementString,
            ::retrieveAsDigitalLink,
            ::retrieveAsCompositeBarcode,
            ::retrieveAsHex
        )
            .map { gtinRetrievalAttempt -> gtinRetrievalAttempt(sanitizedCode) }
            .firstOrNull { result -> result is Success }
        // If all fail, try the gtin14 as last option
            ?: resolveAsGtin14(sanitizedCode)
    }

    private fun retrieveAsCompositeBarcode(barcode: String): MelleMexResult {
        if (!tdt.isValidCompositeBarcode(barcode)) return Failed

        // A composite barcode without an extractable serial fails rather than throwing.
        val serial = tdt.barcodeSerialFromCompositeBarcode(barcode) ?: return Failed

        // Only the GTIN of the looked-up barcode is kept, and no EPC URI is derived.
        return when (val result =
            runBlocking(dispatcher) { barcodeRepository.getBarcodeByValue(serial.barcode) }) {
            is BarcodeResult.Success -> Success(
                result.barcodeModel.gtin,
                NO_EPC_URI,
                barcode
            )
            else -> Failed
        }
    }

    private fun retrieveAsEpcUri(barcode: String): MelleMexResult {
        return when {
            // The input is already an EPC URI, so it serves as both the URI and the original
            // value.
            tdt.gtinFromEpcUri(barcode) != null -> Success(
                tdt.gtinFromEpcUri(barcode),
                barcode,
                barcode
            )
            else -> Failed
        }
    }

    private fun retrieveAsNumeric(barcode: String): MelleMexResult {
        // Inputs with any non-digit character skip this attempt as Empty.
        if(!Regex("[0-9]+").matches(barcode)) {
            return Empty(barcode)
        }
        return runBlocking(dispatcher) {
            // Only digit strings with a leading zero and at least two characters are worth
            // stripping.
            if (!barcode.startsWith("0") || barcode.length <= 1) {
                Failed
            } else {
                var currentCode = barcode
                var result: BarcodeResult

                // Strip leading zeros one by one until the repository knows the code
                do {
                    // Worked example for "00012345": the code is looked up as "0012345", then
                    // "012345", then "12345". After that it no longer starts with zero, so the
                    // result is Failed. A code shorter than six characters is never stripped
                    // further.
                    if (!currentCode.startsWith("0") || currentCode.length < 6) {
                        return@runBlocking Failed
                    }
                    currentCode = currentCode.substring(1)
                    result = barcodeRepository.getBarcodeByValue(currentCode)
                } while (result !is BarcodeResult.Success)

                // The Success keeps the original zero-padded input, not the stripped code that
                // matched.
                Success(
                    result.barcodeModel.gtin,
                    NO_EPC_URI,
                    barcode
                )
            }
        }
    }

    /**
     * For already known gtins.
     */
    private fun retrieveFromDb(barcode: String): MelleMexResult = runBlocking(dispatcher) {
        // A repository Failed stays Failed and None becomes Empty. Neither is a Success, so both
        // let the chain continue.
        when (val result = barcodeRepository.getBarcodeByValue(barcode)) {
            is BarcodeResult.Success -> Success(
                result.barcodeModel.gtin,
                NO_EPC_URI,
                barcode
            )
            is BarcodeResult.Failed -> Failed
            is BarcodeResult.None -> Empty(barcode)
        }
    }
}
