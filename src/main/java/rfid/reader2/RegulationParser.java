/*
 * Kotlin-style one-argument function that turns a numeric code string into its Regulation2 through
 * RegulationTable.regulationByCode; parseRegulations uses its INSTANCE as a map step.
 */
package rfid.reader2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import rfid.reader.Regulation2;

final class RegulationParser extends Lambda implements Function1 {
    public static final RegulationParser INSTANCE = new RegulationParser();

    RegulationParser() {
        super(1);
    }

    public final Regulation2 parseRegulation(String it) {
        // Non-numeric text throws NumberFormatException; unknown codes and -1 yield null, which
        // parseRegulations later drops.
        return RegulationTable.regulationByCode(Integer.parseInt(it));
    }

    @Override
    public Object invoke(Object o) {
        return parseRegulation((String) o);
    }
}
