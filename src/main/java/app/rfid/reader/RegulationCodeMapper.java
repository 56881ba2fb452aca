/*
 * Converts a code string from parseRfRegions into a Regulation2 through regulationFromCode; codes
 * with no regulation give null, and text that is not an integer throws NumberFormatException.
 */
package app.rfid.reader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rfid.reader.Regulation2;

final class RegulationCodeMapper extends Lambda implements Function1 {
    public static final RegulationCodeMapper INSTANCE = new RegulationCodeMapper();

    RegulationCodeMapper() {
        super(1);
    }

    public final Regulation2 invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RegulationCodes.regulationFromCode(Integer.parseInt(it));
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }
}
