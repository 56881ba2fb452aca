/*
 * Parses the first line of an info reply into a printer model and a dpi value, and turns any
 * parsing failure into a SatoException.
 */
package app.sato;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import app.printer3.PrinterModel;

public final class SatoInfoResponse implements SatoResponse {
    private final PrinterModel model;
    private final int dpi;

    public final PrinterModel getModel() {
        return this.model;
    }

    public final int getDpi() {
        return this.dpi;
    }

    public SatoInfoResponse(String rawResponse) throws SatoException {
        Intrinsics.checkNotNullParameter(rawResponse, "rawResponse");
        try {
            // Trace: the first line "X:203dpi ABC" gives infoLine "203dpi ABC", modelLabel "ABC",
            // dpiText "203dpi" and dpi 203. Where a delimiter is missing, each step falls back to
            // its whole input.
            String firstLine = StringsKt.substringBefore(rawResponse, "\n", rawResponse);
            String infoLine = StringsKt.substringAfter(firstLine, ":", firstLine);
            String modelLabel = StringsKt.substringAfterLast(infoLine, " ", infoLine);
            String formatted = infoLine;
            this.model = PrinterModel.Companion.fromLabel(modelLabel);
            String dpiText = StringsKt.substringBeforeLast(formatted, " ", formatted);
            this.dpi = Integer.parseInt(StringsKt.substringBefore(dpiText, "dpi", dpiText));
        } catch(Exception exception) {
            throw new SatoException("Unexpected info response format", exception);
        }
    }
}
