/*
 * Models a radio regulation as a code string plus the set of countries it covers, and compares
 * regulations by both. Class initialisation builds the shared instances: FCC and ETSI with their
 * country lists, two Brazil bands, JPN_L, UKR_L, ALL over every known country, and a set holding
 * one regulation per country followed by six of the named ones. Companion resolves codes: ETSI and
 * FCC return the shared objects, any other code goes through Country lookup and yields a fresh
 * single-country regulation, and fromCodeOrDefault lets a fallback function supply the result when
 * lookup fails.
 */
package rfid.reader;

import country.Country;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SpreadBuilder;

public final class Regulation2 {
    public static final Companion Companion = new Companion(null);
    /**
     * The same companion under the name the region tables use.
     */
    public static final Companion COMPANION = Companion;
    /**
     * Covers the whole Country.Companion.getCountries() collection under code ALL, and is not
     * among the entries added to ALL_REGULATIONS.
     */
    private static final Regulation2 ALL;
    private static final Set<Regulation2> ALL_REGULATIONS;
    private static final Regulation2 BRA_902_907;
    private static final Regulation2 BRA_915_928;
    private static final Regulation2 ETSI;
    private static final Regulation2 FCC;
    private static final Regulation2 JPN_L;
    private static final Regulation2 UKR_L;
    /**
     * Can be a named code such as FCC, a country's alpha-3 code, or whatever code the empty
     * fallback in fromCodeOrDefault was given.
     */
    private final String code;
    /**
     * Kept as the set passed in; equals and hashCode read it, so mutating that set later changes
     * how the regulation compares.
     */
    private final Set<Country> countries;

    public Regulation2(String code, Set<Country> countries) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(countries, "countries");
        this.code = code;
        this.countries = countries;
    }

    public static final Regulation2 getEtsi() {
        return ETSI;
    }

    public static final Regulation2 getFcc() {
        return FCC;
    }

    public static final Regulation2 getJpnL() {
        return JPN_L;
    }

    public static final Regulation2 getUkrL() {
        return UKR_L;
    }

    public final String getCode() {
        return this.code;
    }

    public final Set<Country> getCountries() {
        return this.countries;
    }

    static {
        Set allRegulations;
        // South Africa appears both here and in the ETSI set, and Brazil also has its own two BRA
        // regulations, so a country can belong to several regulations.
        Set fccCountries = SetsKt.setOf(Country.Companion.getArgentina(), Country.Companion.getBrazil(), Country.Companion.getCanada(), Country.Companion.getChile(), Country.Companion.getChina(), Country.Companion.getColombia(), Country.Companion.getCostaRica(), Country.Companion.getDominicanRepublic(), Country.Companion.getKoreaRepublic(), Country.Companion.getMexico(), Country.Companion.getPanama(), Country.Companion.getPeru(), Country.Companion.getThailand(), Country.Companion.getTaiwan(), Country.Companion.getUnitedStates(), Country.Companion.getUsMinorOutlyingIslands(), Country.Companion.getUruguay(), Country.Companion.getVenezuela(), Country.Companion.getSouthAfrica());
        FCC = new Regulation2("FCC", fccCountries);
        Set<Country> etsiCountries = SetsKt.setOf(Country.Companion.getAlbania(), Country.Companion.getArmenia(), Country.Companion.getAustria(), Country.Companion.getAzerbaijan(), Country.Companion.getBosnia(), Country.Companion.getBelgium(), Country.Companion.getBelarus(), Country.Companion.getBulgaria(), Country.Companion.getCroatia(), Country.Companion.getCyprus(), Country.Companion.getCzechia(), Country.Companion.getDenmark(), Country.Companion.getEstonia(), Country.Companion.getFinland(), Country.Companion.getFrance(), Country.Companion.getGermany(), Country.Companion.getGreece(), Country.Companion.getHungary(), Country.Companion.getIceland(), Country.Companion.getIsrael(), Country.Companion.getIreland(), Country.Companion.getItaly(), Country.Companion.getLiechtenstein(), Country.Companion.getLithuania(), Country.Companion.getLuxembourg(), Country.Companion.getMalta(), Country.Companion.getNetherlands(), Country.Companion.getNigeria(), Country.Companion.getNorthMacedonia(), Country.Companion.getNorway(), Country.Companion.getOman(), Country.Companion.getPoland(), Country.Companion.getPortugal(), Country.Companion.getReunion(), Country.Companion.getRomania(), Country.Companion.getSerbia(), Country.Companion.getRussia(), Country.Companion.getSaudiArabia(), Country.Companion.getSlovakia(), Country.Companion.getSlovenia(), Country.Companion.getSweden(), Country.Companion.getTunisia(), Country.Companion.getTurkey(), Country.Companion.getSpain(), Country.Companion.getSouthAfrica(), Country.Companion.getSwitzerland(), Country.Companion.getUnitedArabEmirates(), Country.Companion.getUnitedKingdom());
        ETSI = new Regulation2("ETSI", etsiCountries);
        BRA_902_907 = new Regulation2("BRA_902_907", SetsKt.setOf(Country.Companion.getBrazil()));
        BRA_915_928 = new Regulation2("BRA_915_928", SetsKt.setOf(Country.Companion.getBrazil()));
        JPN_L = new Regulation2("JPN_L", SetsKt.setOf(Country.Companion.getJapan()));
        UKR_L = new Regulation2("UKR_L", SetsKt.setOf(Country.Companion.getUkraine()));
        Regulation2 all = new Regulation2("ALL", Country.Companion.getCountries());
        ALL = all;
        // One regulation per single country, followed by the named regional ones
        SpreadBuilder handshake = new SpreadBuilder(7);
        Country.Companion countryCompanion = Country.Companion;
        Iterable<Country> countries = countryCompanion.getCountries();
        // collectionSizeOrDefault presizes the list to the country count, or to 10 when the
        // iterable does not report a size.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(countries, 10));
        for (Country country : countries) {
            // Each entry is built the same way fromCountry builds one.
            collection.add(new Regulation2(country.getAlpha3Code(), SetsKt.setOf(country)));
        }
        handshake.addSpread(collection.toArray(new Regulation2[0]));
        handshake.add(BRA_902_907);
        handshake.add(BRA_915_928);
        handshake.add(JPN_L);
        handshake.add(UKR_L);
        handshake.add(ETSI);
        handshake.add(FCC);
        // setOf keeps insertion order and collapses entries that are equal by code and country
        // set.
        allRegulations = SetsKt.setOf(handshake.toArray(new Regulation2[handshake.size()]));
        ALL_REGULATIONS = allRegulations;
    }

    public static final Regulation2 getAll() {
        return ALL;
    }

    /**
     * Both code and country set must match; the ETSI and FCC checks in IsEtsiRegulation,
     * IsFccRegulation and RegulationSelector rely on this equality rather than on identity.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Regulation2)) {
            return false;
        }
        Regulation2 other = (Regulation2) obj;
        return Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.countries, other.countries);
    }

    public int hashCode() {
        return (this.code.hashCode() * 31) + this.countries.hashCode();
    }

    public String toString() {
        return "Regulation(code=" + this.code + ", countries=" + this.countries + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Kotlin synthetic-constructor bridge; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new object on each call; it equals the matching per-country entry of
         * ALL_REGULATIONS because both use the alpha-3 code and a one-element set.
         */
        public final Regulation2 fromCountry(Country country) {
            Intrinsics.checkNotNullParameter(country, "country");
            return new Regulation2(country.getAlpha3Code(), SetsKt.setOf(country));
        }

        /**
         * Only the exact, case-sensitive codes ETSI and FCC map to the shared objects. Every other
         * code, including JPN_L or UKR_L, goes to Country.findByCode, and a null from that lookup
         * makes this method return null. For example, fromCode("FCC") returns the shared FCC
         * instance, while a code that findByCode resolves to a country returns a fresh regulation
         * carrying that country's alpha-3 code.
         */
        public final Regulation2 fromCode(String code) {
            Regulation2 result;
            Regulation2 found;
            Intrinsics.checkNotNullParameter(code, "code");
            if (Intrinsics.areEqual(code, "ETSI")) {
                result = getEtsi();
            } else if (Intrinsics.areEqual(code, "FCC")) {
                result = getFcc();
            } else {
                Country.Companion companion = Country.Companion;
                Country country = companion.findByCode(code);
                if (country != null) {
                    found = fromCountry(country);
                } else {
                    found = null;
                }
                if (found == null) {
                    return null;
                }
                result = found;
            }
            return result;
        }

        public final Regulation2 getEtsi() {
            return Regulation2.getEtsi();
        }

        public final Regulation2 getFcc() {
            return Regulation2.getFcc();
        }

        public final Regulation2 getJpnL() {
            return Regulation2.getJpnL();
        }

        public final Regulation2 getUkrL() {
            return Regulation2.getUkrL();
        }

        public final Regulation2 getAll() {
            return Regulation2.getAll();
        }

        /**
         * Calls fromCode once and invokes fallback, with the same code, only when that returns
         * null; the fallback's result is returned unchanged.
         */
        public final Regulation2 fromCodeOrDefault(String code, Function1<? super String, Regulation2> fallback) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(fallback, "default");
            Regulation2 found = fromCode(code);
            return found == null ? fallback.invoke(code) : found;
        }

        /**
         * Default-argument bridge: when mask bit 2 is set, no fallback was supplied and the
         * built-in one below is used.
         */
        public static Regulation2 fromCodeOrDefault$default(Companion companion, String code, Function1 fallback, int mask, Object marker) {
            if ((mask & 2) != 0) {
                // Default: a regulation with the given code and no countries
                final class EmptyRegulation extends Lambda<Regulation2> implements Function1<String, Regulation2> {
                    EmptyRegulation() {
                        super(1);
                    }

                    @Override
                    public Regulation2 invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Uses the captured code rather than it; the two are the same string
                        // because fromCodeOrDefault passes code to the fallback. The empty set
                        // means no country lookup in RegulationSelector ever matches this
                        // regulation.
                        return new Regulation2(code, SetsKt.emptySet());
                    }
                }
                fallback = new EmptyRegulation();
            }
            return companion.fromCodeOrDefault(code, fallback);
        }
    }
}
