/*
 * Converts between the SDK's Regulation enum and the reader's region profile type, imported under
 * the alias RegionProfile. ETSI and FCC_IC use fixed profiles, while every other region is looked
 * up by country through the companion's fromCountry. The reverse direction repeats those same
 * lookups and compares by equality, so both directions agree only while their country entries line
 * up.
 */
package reader.rfid.convert;

import country.Country;

import rfid.reader.Regulation2 as RegionProfile;

import com.galneto.retail.idreader.rfid.Regulation;

public object RegulationMapper {

    /**
     * Returns null when no regulation is chosen or the value is unrecognized, so callers must
     * handle a missing profile. The when has no else branch, so a new Regulation constant stops
     * compilation until it is mapped.
     */
    public fun Regulation.toRegionProfile(): RegionProfile? =
        when (this) {
            Regulation.NONE_SELECTED -> null
            Regulation.ETSI -> RegionProfile.getEtsi()
            Regulation.FCC_IC -> RegionProfile.getFcc()
            // Each country profile comes from a fresh fromCountry call; the reverse function
            // relies on equals of these results, not identity.
            Regulation.CHINA -> RegionProfile.COMPANION.fromCountry(Country.getCHINA())
            Regulation.AUSTRALIA -> RegionProfile.COMPANION.fromCountry(Country.getAUSTRALIA())
            Regulation.JAPAN -> RegionProfile.COMPANION.fromCountry(Country.getJAPAN())
            Regulation.KOREA -> RegionProfile.COMPANION.fromCountry(Country.getKOREA_REPUBLIC())
            Regulation.NEW_ZEALAND -> RegionProfile.COMPANION.fromCountry(Country.getNEW_ZEALAND())
            Regulation.RUSSIA -> RegionProfile.COMPANION.fromCountry(Country.getRUSSIAN_FEDERATION())
            Regulation.BRAZIL -> RegionProfile.COMPANION.fromCountry(Country.getBRAZIL())
            Regulation.VIETNAM -> RegionProfile.COMPANION.fromCountry(Country.getVIETNAM())
            Regulation.TAIWAN -> RegionProfile.COMPANION.fromCountry(Country.getTAIWAN())
            Regulation.INDONESIA -> RegionProfile.COMPANION.fromCountry(Country.getINDONESIA())
            Regulation.BANGLADESH -> RegionProfile.COMPANION.fromCountry(Country.getBANGLADESH())
            Regulation.MALAYSIA -> RegionProfile.COMPANION.fromCountry(Country.getMALAYSIA())
            Regulation.VENEZUELA -> RegionProfile.COMPANION.fromCountry(Country.getVENEZUELA())
            Regulation.PERU -> RegionProfile.COMPANION.fromCountry(Country.getPERU())
            Regulation.BRUNEI -> RegionProfile.COMPANION.fromCountry(Country.getBRUNEI_DARUSSALAM())
            Regulation.UNKNOWN_ENUM_VALUE -> null
        }

    /**
     * Tests the branches top to bottom and returns the first whose profile equals this one, so if
     * two lookups yield equal profiles the earlier regulation wins. A call may run up to seventeen
     * comparisons, each country branch calling fromCountry again, and a profile matching none
     * returns UNKNOWN_ENUM_VALUE. For example, the profile from fromCountry(Country.getJAPAN()),
     * unless equal to an earlier one, fails the ETSI, FCC, CHINA and AUSTRALIA checks and then
     * returns JAPAN.
     */
    public fun RegionProfile.toRegulation(): Regulation =
        when {
            this == RegionProfile.getEtsi() -> Regulation.ETSI
            this == RegionProfile.getFcc() -> Regulation.FCC_IC
            this == RegionProfile.COMPANION.fromCountry(Country.getCHINA()) -> Regulation.CHINA
            this == RegionProfile.COMPANION.fromCountry(Country.getAUSTRALIA()) -> Regulation.AUSTRALIA
            this == RegionProfile.COMPANION.fromCountry(Country.getJAPAN()) -> Regulation.JAPAN
            this == RegionProfile.COMPANION.fromCountry(Country.getKOREA_REPUBLIC()) -> Regulation.KOREA
            this == RegionProfile.COMPANION.fromCountry(Country.getNEW_ZEALAND()) -> Regulation.NEW_ZEALAND
            this == RegionProfile.COMPANION.fromCountry(Country.getRUSSIAN_FEDERATION()) -> Regulation.RUSSIA
            this == RegionProfile.COMPANION.fromCountry(Country.getBRAZIL()) -> Regulation.BRAZIL
            this == RegionProfile.COMPANION.fromCountry(Country.getVIETNAM()) -> Regulation.VIETNAM
            this == RegionProfile.COMPANION.fromCountry(Country.getTAIWAN()) -> Regulation.TAIWAN
            this == RegionProfile.COMPANION.fromCountry(Country.getINDONESIA()) -> Regulation.INDONESIA
            this == RegionProfile.COMPANION.fromCountry(Country.getBANGLADESH()) -> Regulation.BANGLADESH
            this == RegionProfile.COMPANION.fromCountry(Country.getMALAYSIA()) -> Regulation.MALAYSIA
            this == RegionProfile.COMPANION.fromCountry(Country.getVENEZUELA()) -> Regulation.VENEZUELA
            this == RegionProfile.COMPANION.fromCountry(Country.getPERU()) -> Regulation.PERU
            this == RegionProfile.COMPANION.fromCountry(Country.getBRUNEI_DARUSSALAM()) -> Regulation.BRUNEI
            else -> Regulation.UNKNOWN_ENUM_VALUE
        }
}
