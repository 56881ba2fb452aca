/*
 * Translates between numeric region codes and Regulation2 values. A map built once at class load
 * links codes -1 to 37 to regulations; regulationByCode, parseRegulations and findCode all read
 * it, while regulationToCode picks its number from a fixed chain of country checks without
 * consulting the map. parseRegulations splits an "RFRegion:" reply on semicolons, drops empty
 * entries, takes the value after "=" in each, looks it up and collects the non-null results into a
 * set.
 */
package rfid.reader2;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import country.Country;

import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import rfid.reader.Regulation2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class RegulationTable {
    /**
     * Keys are boxed Integers and values Regulation2 or null; written only by the static
     * initializer.
     */
    private static final Map regulationsByCode;

    static {
        // Most entries build the regulation from a country; codes 1, 2 and 14 use predefined
        // regulations instead, and -1 maps to null.
        Pair[] pairs = new Pair[]{
                TuplesKt.to(-1, null),
                TuplesKt.to(0, Regulation2.COMPANION.fromCountry(Country.COMPANION.getKoreaRepublic())),
                TuplesKt.to(1, Regulation2.COMPANION.getEtsi()),
                TuplesKt.to(2, Regulation2.COMPANION.getFcc()),
                TuplesKt.to(3, Regulation2.COMPANION.fromCountry(Country.COMPANION.getAustralia())),
                TuplesKt.to(4, Regulation2.COMPANION.fromCountry(Country.COMPANION.getBangladesh())),
                TuplesKt.to(5, Regulation2.COMPANION.fromCountry(Country.COMPANION.getBrazil())),
                TuplesKt.to(6, Regulation2.COMPANION.fromCountry(Country.COMPANION.getBrunei())),
                TuplesKt.to(7, Regulation2.COMPANION.fromCountry(Country.COMPANION.getChina())),
                TuplesKt.to(8, Regulation2.COMPANION.fromCountry(Country.COMPANION.getHongKong())),
                TuplesKt.to(9, Regulation2.COMPANION.fromCountry(Country.COMPANION.getIndia())),
                TuplesKt.to(10, Regulation2.COMPANION.fromCountry(Country.COMPANION.getIndonesia())),
                TuplesKt.to(11, Regulation2.COMPANION.fromCountry(Country.COMPANION.getRegion11Country())),
                TuplesKt.to(12, Regulation2.COMPANION.fromCountry(Country.COMPANION.getIsrael())),
                TuplesKt.to(13, Regulation2.COMPANION.fromCountry(Country.COMPANION.getJapan())),
                TuplesKt.to(14, Regulation2.COMPANION.getJpnL()),
                TuplesKt.to(15, Regulation2.COMPANION.fromCountry(Country.COMPANION.getJordan())),
                TuplesKt.to(16, Regulation2.COMPANION.fromCountry(Country.COMPANION.getMalaysia())),
                TuplesKt.to(17, Regulation2.COMPANION.fromCountry(Country.COMPANION.getMorocco())),
                TuplesKt.to(18, Regulation2.COMPANION.fromCountry(Country.COMPANION.getNewZealand())),
                TuplesKt.to(19, Regulation2.COMPANION.fromCountry(Country.COMPANION.getPakistan())),
                TuplesKt.to(20, Regulation2.COMPANION.fromCountry(Country.COMPANION.getPeru())),
                TuplesKt.to(21, Regulation2.COMPANION.fromCountry(Country.COMPANION.getPhilippines())),
                TuplesKt.to(22, Regulation2.COMPANION.fromCountry(Country.COMPANION.getSingapore())),
                TuplesKt.to(23, Regulation2.COMPANION.fromCountry(Country.COMPANION.getSouthAfrica())),
                TuplesKt.to(24, Regulation2.COMPANION.fromCountry(Country.COMPANION.getTaiwan())),
                TuplesKt.to(25, Regulation2.COMPANION.fromCountry(Country.COMPANION.getThailand())),
                TuplesKt.to(26, Regulation2.COMPANION.fromCountry(Country.COMPANION.getUruguay())),
                TuplesKt.to(27, Regulation2.COMPANION.fromCountry(Country.COMPANION.getVenezuela())),
                TuplesKt.to(28, Regulation2.COMPANION.fromCountry(Country.COMPANION.getVietnam())),
                TuplesKt.to(29, Regulation2.COMPANION.fromCountry(Country.COMPANION.getRussia())),
                TuplesKt.to(30, Regulation2.COMPANION.fromCountry(Country.COMPANION.getAlgeria())),
                TuplesKt.to(31, Regulation2.COMPANION.fromCountry(Country.COMPANION.getEgypt())),
                TuplesKt.to(32, Regulation2.COMPANION.fromCountry(Country.COMPANION.getChile())),
                TuplesKt.to(33, Regulation2.COMPANION.fromCountry(Country.COMPANION.getGuatemala())),
                TuplesKt.to(34, Regulation2.COMPANION.fromCountry(Country.COMPANION.getMacao())),
                TuplesKt.to(35, Regulation2.COMPANION.fromCountry(Country.COMPANION.getNicaragua())),
                TuplesKt.to(36, Regulation2.COMPANION.fromCountry(Country.COMPANION.getCambodia())),
                TuplesKt.to(37, Regulation2.COMPANION.fromCountry(Country.COMPANION.getMyanmar()))
        };
        // Kotlin's mapOf over several pairs keeps insertion order, so findCode walks the entries
        // from -1 up to 37 and returns the earliest-listed code when several share an equal
        // regulation.
        regulationsByCode = MapsKt.mapOf(pairs);
    }

    /**
     * Compares the regulation's code string with country alpha-3 codes in a fixed order and
     * returns the number of the first hit; e.g. Japan gives 24, Morocco 26, Macao 27, and any code
     * not checked falls through to 30.
     */
    public static final int regulationToCode(Regulation2 regulation) {
        String code = regulation.getCode();
        if (Intrinsics.areEqual(code, Country.COMPANION.getNicaragua().getAlpha3Code())) {
            return 14;
        }
        // Algeria, Chile and Egypt all give 17.
        if (Intrinsics.areEqual(code, Country.COMPANION.getAlgeria().getAlpha3Code()) || Intrinsics.areEqual(code, Country.COMPANION.getChile().getAlpha3Code()) || Intrinsics.areEqual(code, Country.COMPANION.getEgypt().getAlpha3Code()) || Intrinsics.areEqual(code, Country.COMPANION.getChile().getAlpha3Code())) {
            return 17;
        }
        if (Intrinsics.areEqual(code, Country.COMPANION.getGuatemala().getAlpha3Code())) {
            return 20;
        }
        if (Intrinsics.areEqual(code, Country.COMPANION.getJapan().getAlpha3Code())) {
            return 24;
        }
        if (Intrinsics.areEqual(code, Country.COMPANION.getCambodia().getAlpha3Code()) || Intrinsics.areEqual(code, Country.COMPANION.getMorocco().getAlpha3Code()) || Intrinsics.areEqual(code, Country.COMPANION.getMyanmar().getAlpha3Code())) {
            return 26;
        }
        return Intrinsics.areEqual(code, Country.COMPANION.getMacao().getAlpha3Code()) ? 27 : 30;
    }

    public static final Regulation2 regulationByCode(int code) {
        // Returns null both for codes missing from the table and for -1, which maps to null, so
        // the result alone can't tell the two apart.
        return (Regulation2) regulationsByCode.get(Integer.valueOf(code));
    }

    public static final Set parseRegulations(String rfRegions) {
        // Case-sensitive prefix test; any other start throws IllegalArgumentException.
        if (!StringsKt.startsWith(rfRegions, "RFRegion:", false)) {
            throw new IllegalArgumentException("RFRegion invalid format");
        }
        // 9 is the length of "RFRegion:".
        String regionList = rfRegions.substring(9);
        // Lazy chain evaluated by toSet: split on ";", drop empty pieces, keep the text after "=",
        // look up the code, drop nulls. Example: "RFRegion:a=1;b=2;;" gives "1" and "2", then the
        // ETSI and FCC regulations; duplicate results collapse in the set, and a bad entry makes
        // the whole call throw.
        return SequencesKt.toSet(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(StringsKt.split(regionList, new String[]{";"}, false, 0)), NonEmptyFilter.INSTANCE), ValueExtractor.INSTANCE), RegulationParser.INSTANCE)));
    }

    /**
     * Reverse lookup by equality over every entry; returns the first matching key in table order
     * or null if none matches. A null argument matches the -1 entry and returns -1.
     */
    public static final Integer findCode(Regulation2 regulation) {
        Map map = regulationsByCode;
        // All matches are collected before the first key is taken, so the scan always visits the
        // whole map.
        LinkedHashMap matching = new LinkedHashMap();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (Intrinsics.areEqual((Regulation2) entry.getValue(), regulation)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        return (Integer) CollectionsKt.firstOrNull(matching.keySet());
    }
}
