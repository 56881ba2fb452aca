package reader.rfid.convert;

import country.Country;

import rfid.reader.RegionProfile;

import com.galneto.retail.idreader.rfid.Regulation;

public object RegulationMapper {

    /**
     * The when has no else, so a new Regulation constant fails compilation until it is mapped.
     */
    public fun Regulation.toRegionProfile(): RegionProfile? =
        when (this) {
            // No regulation selected gives null, so callers must handle a missing profile.
            Regulation.NONE_SELECTED -> null
            Regulation.ETSI -> RegionProfile.ETSI
            Regulation.FCC_IC -> RegionProfile.FCC
            // Country regulations get their profile through fromCountry. Every name not listed as
            // ETSI or FCC is resolved the same way.
            Regulation.CHINA -> RegionProfile.fromCountry(Country.CHINA)
            Regulation.AUSTRALIA -> RegionProfile.fromCountry(Country.AUSTRALIA)
            Regulation.JAPAN -> RegionProfile.fromCountry(Country.JAPAN)
            Regulation.KOREA -> RegionProfile.fromCountry(Country.KOREA_REPUBLIC)
            Regulation.NEW_ZEALAND -> RegionProfile.fromCountry(Country.NEW_ZEALAND)
            Regulation.RUSSIA -> RegionProfile.fromCountry(Country.RUSSIA)
            Regulation.BRAZIL -> RegionProfile.fromCountry(Country.BRAZIL)
            Regulation.VIETNAM -> RegionProfile.fromCountry(Country.VIETNAM)
            Regulation.TAIWAN -> RegionProfile.fromCountry(Country.TAIWAN)
            Regulation.INDONESIA -> RegionProfile.fromCountry(Country.INDONESIA)
            Regulation.BANGLADESH -> RegionProfile.fromCountry(Country.BANGLADESH)
            Regulation.MALAYSIA -> RegionProfile.fromCountry(Country.MALAYSIA)
            Regulation.VENEZUELA -> RegionProfile.fromCountry(Country.VENEZUELA)
            Regulation.PERU -> RegionProfile.fromCountry(Country.PERU)
            Regulation.BRUNEI -> RegionProfile.fromCountry(Country.BRUNEI)
            // An unrecognised SDK value also gives null, the same as no selection.
            Regulation.UNKNOWN_ENUM_VALUE -> null
        }

    /**
     * Branches are tested in order by equality, and the first match wins. If two countries produce
     * equal profiles, the earlier regulation is returned.
     */
    public fun RegionProfile.toRegulation(): Regulation =
        when {
            // ETSI and FCC are matched against constants rather than built from a country.
            this == RegionProfile.ETSI -> Regulation.ETSI
            this == RegionProfile.FCC -> Regulation.FCC_IC
            // fromCountry is called again on every branch, so the match depends on equals()
            // between the profiles it returns.
            this == RegionProfile.fromCountry(Country.CHINA) -> Regulation.CHINA
            this == RegionProfile.fromCountry(Country.AUSTRALIA) -> Regulation.AUSTRALIA
            this == RegionProfile.fromCountry(Country.JAPAN) -> Regulation.JAPAN
            this == RegionProfile.fromCountry(Country.KOREA_REPUBLIC) -> Regulation.KOREA
            this == RegionProfile.fromCountry(Country.NEW_ZEALAND) -> Regulation.NEW_ZEALAND
            this == RegionProfile.fromCountry(Country.RUSSIA) -> Regulation.RUSSIA
            this == RegionProfile.fromCountry(Country.BRAZIL) -> Regulation.BRAZIL
            this == RegionProfile.fromCountry(Country.VIETNAM) -> Regulation.VIETNAM
            this == RegionProfile.fromCountry(Country.TAIWAN) -> Regulation.TAIWAN
            this == RegionProfile.fromCountry(Country.INDONESIA) -> Regulation.INDONESIA
            this == RegionProfile.fromCountry(Country.BANGLADESH) -> Regulation.BANGLADESH
            this == RegionProfile.fromCountry(Country.MALAYSIA) -> Regulation.MALAYSIA
            this == RegionProfile.fromCountry(Country.VENEZUELA) -> Regulation.VENEZUELA
            this == RegionProfile.fromCountry(Country.PERU) -> Regulation.PERU
            // A profile equal to none of these gives UNKNOWN_ENUM_VALUE, never null.
            this == RegionProfile.fromCountry(Country.BRUNEI) -> Regulation.BRUNEI
            else -> Regulation.UNKNOWN_ENUM_VALUE
        }
}
