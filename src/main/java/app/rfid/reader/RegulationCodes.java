/*
 * Translates between the reader's numeric region codes and Regulation2 values. A fixed table maps
 * codes -1 to 37; regulationFromCode and findRegulationCode read it in both directions, and
 * parseRfRegions turns a reader reply into a set of regulations through the filter and mapper
 * functions. regulationToCode uses its own hard-coded branch list instead of the table.
 */
package app.rfid.reader;

import country.Country;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import rfid.reader.Regulation2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RegulationCodes {

    /**
     * Code -1 maps to null, so looking it up gives the same null as an absent code. mapOf keeps
     * insertion order, which decides which key findRegulationCode returns if two entries hold
     * equal values.
     */
    private static final Map regulationCodes = MapsKt.mapOf(
            TuplesKt.to(-1, null),
            TuplesKt.to(0, Regulation2.Companion.fromCountry(Country.COMPANION.getKoreaRepublic())),
            TuplesKt.to(1, Regulation2.Companion.getEtsi()),
            TuplesKt.to(2, Regulation2.Companion.getFcc()),
            TuplesKt.to(3, Regulation2.Companion.fromCountry(Country.COMPANION.getAustralia())),
            TuplesKt.to(4, Regulation2.Companion.fromCountry(Country.COMPANION.getBangladesh())),
            TuplesKt.to(5, Regulation2.Companion.fromCountry(Country.COMPANION.getBrazil())),
            TuplesKt.to(6, Regulation2.Companion.fromCountry(Country.COMPANION.getBrunei())),
            TuplesKt.to(7, Regulation2.Companion.fromCountry(Country.COMPANION.getChina())),
            TuplesKt.to(8, Regulation2.Companion.fromCountry(Country.COMPANION.getHongKong())),
            TuplesKt.to(9, Regulation2.Companion.fromCountry(Country.COMPANION.getIndia())),
            TuplesKt.to(10, Regulation2.Companion.fromCountry(Country.COMPANION.getIndonesia())),
            TuplesKt.to(11, Regulation2.Companion.fromCountry(Country.COMPANION.getRegionCode11Country())),
            TuplesKt.to(12, Regulation2.Companion.fromCountry(Country.COMPANION.getIsrael())),
            TuplesKt.to(13, Regulation2.Companion.fromCountry(Country.COMPANION.getJapan())),
            TuplesKt.to(14, Regulation2.Companion.getJpnL()),
            TuplesKt.to(15, Regulation2.Companion.fromCountry(Country.COMPANION.getJordan())),
            TuplesKt.to(16, Regulation2.Companion.fromCountry(Country.COMPANION.getMalaysia())),
            TuplesKt.to(17, Regulation2.Companion.fromCountry(Country.COMPANION.getMorocco())),
            TuplesKt.to(18, Regulation2.Companion.fromCountry(Country.COMPANION.getNewZealand())),
            TuplesKt.to(19, Regulation2.Companion.fromCountry(Country.COMPANION.getPakistan())),
            TuplesKt.to(20, Regulation2.Companion.fromCountry(Country.COMPANION.getPeru())),
            TuplesKt.to(21, Regulation2.Companion.fromCountry(Country.COMPANION.getPhilippines())),
            TuplesKt.to(22, Regulation2.Companion.fromCountry(Country.COMPANION.getSingapore())),
            TuplesKt.to(23, Regulation2.Companion.fromCountry(Country.COMPANION.getSouthAfrica())),
            TuplesKt.to(24, Regulation2.Companion.fromCountry(Country.COMPANION.getTaiwan())),
            TuplesKt.to(25, Regulation2.Companion.fromCountry(Country.COMPANION.getThailand())),
            TuplesKt.to(26, Regulation2.Companion.fromCountry(Country.COMPANION.getUruguay())),
            TuplesKt.to(27, Regulation2.Companion.fromCountry(Country.COMPANION.getVenezuela())),
            TuplesKt.to(28, Regulation2.Companion.fromCountry(Country.COMPANION.getVietnam())),
            TuplesKt.to(29, Regulation2.Companion.fromCountry(Country.COMPANION.getRussia())),
            TuplesKt.to(30, Regulation2.Companion.fromCountry(Country.COMPANION.getAlgeria())),
            TuplesKt.to(31, Regulation2.Companion.fromCountry(Country.COMPANION.getEgypt())),
            TuplesKt.to(32, Regulation2.Companion.fromCountry(Country.COMPANION.getChile())),
            TuplesKt.to(33, Regulation2.Companion.fromCountry(Country.COMPANION.getGuatemala())),
            TuplesKt.to(34, Regulation2.Companion.fromCountry(Country.COMPANION.getMacao())),
            TuplesKt.to(35, Regulation2.Companion.fromCountry(Country.COMPANION.getNicaragua())),
            TuplesKt.to(36, Regulation2.Companion.fromCountry(Country.COMPANION.getCambodia())),
            TuplesKt.to(37, Regulation2.Companion.fromCountry(Country.COMPANION.getMyanmar()))
    );

    /**
     * Compares the regulation's code with country alpha-3 codes in branch order. For example,
     * Japan's code gives 24; Algeria, Chile and Egypt share 17; Cambodia, Morocco and Myanmar
     * share 26; and any code not listed gives 30.
     */
    public static final int regulationToCode(Regulation2 regulation) {
        Intrinsics.checkNotNullParameter(regulation, "regulation");
        String code = regulation.getCode();

        if (Intrinsics.areEqual(code, Country.COMPANION.getAlgeria().getAlpha3Code())) {
            return 17;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getCambodia().getAlpha3Code())) {
            return 26;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getChile().getAlpha3Code()) ||
                Intrinsics.areEqual(code, Country.COMPANION.getEgypt().getAlpha3Code())) {
            return 17;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getGuatemala().getAlpha3Code())) {
            return 20;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getJapan().getAlpha3Code())) {
            return 24;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getMacao().getAlpha3Code())) {
            return 27;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getMorocco().getAlpha3Code()) ||
                Intrinsics.areEqual(code, Country.COMPANION.getMyanmar().getAlpha3Code())) {
            return 26;
        } else if (Intrinsics.areEqual(code, Country.COMPANION.getNicaragua().getAlpha3Code())) {
            return 14;
        } else {
            return 30;
        }
    }

    /**
     * Returns null both for -1 and for any code outside -1 to 37.
     */
    public static final Regulation2 regulationFromCode(int code) {
        return (Regulation2) regulationCodes.get(code);
    }

    public static final Set parseRfRegions(String rfRegions) {
        Intrinsics.checkNotNullParameter(rfRegions, "rfRegions");
        // The prefix check is case-sensitive, and a reply without the prefix throws
        // IllegalStateException instead of returning an empty set.
        if (!StringsKt.startsWith(rfRegions, "RFRegion:", false)) {
            throw new IllegalStateException("RFRegion invalid format");
        }
        // Nine is the length of "RFRegion:", so the rest is the ";"-separated entry list.
        String valueString = rfRegions.substring(9);
        Intrinsics.checkNotNullExpressionValue(valueString, "substring(...)");

        List values = StringsKt.split(valueString, new String[]{";"}, false, 0);

        // For "RFRegion:1=2;2=5;", the split gives "1=2", "2=5" and "". The filter drops "", the
        // extractor yields "2" and "5", and the mapper yields the FCC and Brazil regulations.
        // Codes that map to null are then dropped by filterNotNull.
        Sequence seq1 = CollectionsKt.asSequence(values);
        Sequence seq2 = SequencesKt.filter(seq1, NonEmptyFilter.INSTANCE);
        Sequence seq3 = SequencesKt.map(seq2, KeyValueValueExtractor.INSTANCE);
        Sequence seq4 = SequencesKt.map(seq3, RegulationCodeMapper.INSTANCE);
        Sequence seq5 = SequencesKt.filterNotNull(seq4);

        // The lazy steps run only here; toSet drops repeated regulations and keeps first-seen
        // order.
        return SequencesKt.toSet(seq5);
    }

    /**
     * Scans the table in insertion order, copies entries whose value equals the argument into a
     * LinkedHashMap, and returns the first key, or null when none matches. The null stored for -1
     * never equals the non-null argument, so -1 is never returned.
     */
    public static final Integer findRegulationCode(Regulation2 regulation) {
        Intrinsics.checkNotNullParameter(regulation, "regulation");
        Set entries = regulationCodes.entrySet();
        Map filtered = new LinkedHashMap();
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (Intrinsics.areEqual((Regulation2) entry.getValue(), regulation)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return (Integer) CollectionsKt.firstOrNull(filtered.keySet());
    }
}
