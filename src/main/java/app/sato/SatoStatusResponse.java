/*
 * Matches a status reply against one fixed pattern and maps its PS digit to a PrinterStatus2
 * value; for digit 5, the two-digit EN code becomes a PrinterStatus2.Error. A reply that fails the
 * pattern, or has a PS digit above 5, raises a SatoException, so every constructed instance holds
 * a status.
 */
package app.sato;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import app.printer3.PrinterErrorCode;
import app.printer3.PrinterStatus2;

public final class SatoStatusResponse implements SatoResponse {
    private static final AccessMarker accessMarker = new AccessMarker((DefaultConstructorMarker)null);
    /**
     * All seven fields must appear in this order, separated by commas with no spaces. Q takes
     * exactly six digits, EN takes two and each of the rest takes one. Only groups 1 (PS) and 5
     * (EN) are read.
     */
    private static final Regex STATUS_REGEX = new Regex(".*PS(\\d{1}),RS(\\d{1}),RE(\\d{1}),PE(\\d{1}),EN(\\d{2}),BT(\\d{1}),Q(\\d{6}).*");

    private final PrinterStatus2 status;

    public final PrinterStatus2 getStatus() {
        return this.status;
    }

    private final PrinterStatus2 parseErrorStatus(MatchResult match) throws SatoException {
        // Group 0 is the whole match, so index 5 holds the EN digits.
        MatchGroup errorGroup = (MatchGroup)match.getGroups().get(5);
        if (errorGroup == null) {
            throw new SatoException("No 'EN' section in SATO status response!", null, 2, null);
        } else {
            String code = errorGroup.getValue();
            PrinterErrorCode errorCode = PrinterErrorCode.Companion.fromCode(code);
            return (PrinterStatus2)(new PrinterStatus2.Error(errorCode));
        }
    }

    public SatoStatusResponse(String rawResponse) throws SatoException {
        Intrinsics.checkNotNullParameter(rawResponse, "rawResponse");

        // find scans from index 0, so surrounding text is allowed:
        // "PS0,RS0,RE0,PE0,EN00,BT0,Q000000" embedded in a longer reply still matches.
        MatchResult match = STATUS_REGEX.find(rawResponse, 0);
        if (match == null) {
            throw new SatoException("Not a SATO status response!", null, 2, null);
        } else {
            MatchGroup statusGroup = (MatchGroup)match.getGroups().get(1);
            PrinterStatus2 status;
            if (statusGroup == null) {
                throw new SatoException("No 'PS' section in SATO status response!", null, 2, null);
            } else {
                String value = statusGroup.getValue();
                // Trace: PS3 gives Busy, and PS5 with EN12 gives an Error wrapping fromCode("12").
                switch (value) {
                    case "0":
                        status = (PrinterStatus2)(PrinterStatus2.Ready.INSTANCE);
                        break;
                    case "1":
                        status = (PrinterStatus2)(PrinterStatus2.Idle.INSTANCE);
                        break;
                    case "2":
                        status = (PrinterStatus2)(PrinterStatus2.Standby.INSTANCE);
                        break;
                    case "3":
                        status = (PrinterStatus2)(PrinterStatus2.Busy.INSTANCE);
                        break;
                    case "4":
                        status = (PrinterStatus2)(PrinterStatus2.Paused.INSTANCE);
                        break;
                    case "5":
                        status = this.parseErrorStatus(match);
                        break;
                    // Reached only for digits 6 to 9, since the pattern admits a single digit.
                    default:
                        throw new SatoException(statusGroup + ".value is not a valid SATO PrinterStatus value!", null, 2, null);
                }

                this.status = status;
            }
        }
    }

    private static final class AccessMarker {
        private AccessMarker() {
        }

        public AccessMarker(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
