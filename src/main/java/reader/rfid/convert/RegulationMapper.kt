package reader.rfid.convert;

import country.Country;

import rfid.reader.Regulation2 as RegionProfile;

import com.galneto.retail.idreader.rfid.Regulation;

public object RegulationMapper {

    /**
     * The when has no else, so a new Regulation constant fails compilation until it is mapped.
     */
    public fun Regulation.toRegionProfile(): RegionProfile? =
        when (this) {
            // No regulation selected gives null, so callers must handle a missing profile.
            Regulation.NONE_SELECTED -> null
            Regulation.ETSI -> RegionProfile.getEtsi()
            Regulation.FCC_IC -> RegionProfile.getFcc()
            // Country regulations get their profile through fromCountry. Every name not listed as
            // ETSI or FCC is resolved the same way.
            Regulation.CHINA -> RegionProfile.Companion.fromCountry(Country.getCHINA())
            Regulation.AUSTRALIA -> RegionProfile.Companion.fromCountry(Country.getAUSTRALIA())
            Regulation.JAPAN -> RegionProfile.Companion.fromCountry(Country.getJAPAN())
            Regulation.KOREA -> RegionProfile.Companion.fromCountry(Country.getKOREA_REPUBLIC())
            Regulation.NEW_ZEALAND -> RegionProfile.Companion.fromCountry(Country.getNEW_ZEALAND())
            Regulation.RUSSIA -> RegionProfile.Companion.fromCountry(Country.getRUSSIAN_FEDERATION())
            Regulation.BRAZIL -> RegionProfile.Companion.fromCountry(Country.getBRAZIL())
            Regulation.VIETNAM -> RegionProfile.Companion.fromCountry(Country.getVIETNAM())
            Regulation.TAIWAN -> RegionProfile.Companion.fromCountry(Country.getTAIWAN())
            Regulation.INDONESIA -> RegionProfile.Companion.fromCountry(Country.getINDONESIA())
            Regulation.BANGLADESH -> RegionProfile.Companion.fromCountry(Country.getBANGLADESH())
            Regulation.MALAYSIA -> RegionProfile.Companion.fromCountry(Country.getMALAYSIA())
            Regulation.VENEZUELA -> RegionProfile.Companion.fromCountry(Country.getVENEZUELA())
            Regulation.PERU -> RegionProfile.Companion.fromCountry(Country.getPERU())
            Regulation.BRUNEI -> RegionProfile.Companion.fromCountry(Country.getBRUNEI_DARUSSALAM())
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
            this == RegionProfile.getEtsi() -> Regulation.ETSI
            this == RegionProfile.getFcc() -> Regulation.FCC_IC
            // fromCountry is called again on every branch, so the match depends on equals()
            // between the profiles it returns.
            this == RegionProfile.Companion.fromCountry(Country.getCHINA()) -> Regulation.CHINA
            this == RegionProfile.Companion.fromCountry(Country.getAUSTRALIA()) -> Regulation.AUSTRALIA
            this == RegionProfile.Companion.fromCountry(Country.getJAPAN()) -> Regulation.JAPAN
            this == RegionProfile.Companion.fromCountry(Country.getKOREA_REPUBLIC()) -> Regulation.KOREA
            this == RegionProfile.Companion.fromCountry(Country.getNEW_ZEALAND()) -> Regulation.NEW_ZEALAND
            this == RegionProfile.Companion.fromCountry(Country.getRUSSIAN_FEDERATION()) -> Regulation.RUSSIA
            this == RegionProfile.Companion.fromCountry(Country.getBRAZIL()) -> Regulation.BRAZIL
            this == RegionProfile.Companion.fromCountry(Country.getVIETNAM()) -> Regulation.VIETNAM
            this == RegionProfile.Companion.fromCountry(Country.getTAIWAN()) -> Regulation.TAIWAN
            this == RegionProfile.Companion.fromCountry(Country.getINDONESIA()) -> Regulation.INDONESIA
            this == RegionProfile.Companion.fromCountry(Country.getBANGLADESH()) -> Regulation.BANGLADESH
            this == RegionProfile.Companion.fromCountry(Country.getMALAYSIA()) -> Regulation.MALAYSIA
            this == RegionProfile.Companion.fromCountry(Country.getVENEZUELA()) -> Regulation.VENEZUELA
            this == RegionProfile.Companion.fromCountry(Country.getPERU()) -> Regulation.PERU
            // A profile equal to none of these gives UNKNOWN_ENUM_VALUE, never null.
            this == RegionProfile.Companion.fromCountry(Country.getBRUNEI_DARUSSALAM()) -> Regulation.BRUNEI
            else -> Regulation.UNKNOWN_ENUM_VALUE
        }
}
