/*
 * Turns an IdentifyInput into the value a label search starts from. Option-only input becomes an
 * OptionCode search. Otherwise the first non-empty source in a fixed order decides the Gtin: EPC
 * URI, then EPC hex, then a plain GTIN. Both EPC forms are converted to a GTIN through the shared
 * TDT module.
 */
package app.search2;

import app.scanner.LabelSearch;
import app.scanner.ValueLabelSearch;

import app.tdt.TdtModuleProvider;

import identify.IdentifyInput;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchInputs {

    public static final ValueLabelSearch toSearchInput(IdentifyInput identifyInput) {
        Intrinsics.checkNotNullParameter(identifyInput, "<this>");

        if (identifyInput.isOptionOnly()) {
            String optionCode = identifyInput.getOptionCode();
            // An option-only input must carry an option code, or checkNotNull throws here.
            Intrinsics.checkNotNull(optionCode);

            return new ValueLabelSearch.OptionCode(optionCode);
        } else {

            // The EPC URI wins even when hex or GTIN is also set. For example, input with both a
            // URI and a GTIN searches by the GTIN derived from the URI.
            if (identifyInput.getEpcUri() != null && identifyInput.getEpcUri().length() != 0) {
                String gtin = TdtModuleProvider.Companion.getInstance().getModule().epcUriToGtin(identifyInput.getEpcUri());
                // Throws if the module returns null for the URI.
                Intrinsics.checkNotNullExpressionValue(gtin, "gtinFromEpcUri(...)");
                return new ValueLabelSearch.Gtin(gtin);
            } else if (identifyInput.getEpcHex() != null && identifyInput.getEpcHex().length() != 0) {
                String gtin = TdtModuleProvider.Companion.getInstance().getModule().hexToGtin(identifyInput.getEpcHex());
                Intrinsics.checkNotNullExpressionValue(gtin, "gtinFromHex(...)");
                return new ValueLabelSearch.Gtin(gtin);
            } else if (identifyInput.getGtin() == null || identifyInput.getGtin().length() == 0) {
                throw new IllegalArgumentException("no valid input to start Search with!");
            } else {
                String gtin = identifyInput.getGtin();
                Intrinsics.checkNotNull(gtin);

                return new ValueLabelSearch.Gtin(gtin);
            }
        }
    }
}
