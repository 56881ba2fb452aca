/*
 * Lookup table of every supported EPC scheme. It is keyed two ways: by identity scheme name (such
 * as "sgtin") and by each tag scheme that encodes it (such as "sgtin-96" or "sgtin-198"). The
 * constructor registers eleven schemes. Of these, only gid has the filter disabled, usdod allows
 * filters 0..15, adi allows 0..63, and the rest use 0..7. EpcTranscoder reaches the shared
 * instance through getInstance. The maps are written only during construction and only read
 * afterwards.
 */
package epc2;

import epc.uri.EpcGrammar;

import java.util.HashMap;
import java.util.Map;

class EpcSchemeRegistry {

    /**
     * Created eagerly when the class loads, so every scheme is registered before the first lookup.
     */
    private static final EpcSchemeRegistry INSTANCE = new EpcSchemeRegistry();

    /**
     * Maps the identity scheme name to its scheme, for validateIdentity.
     */
    private Map<String, EpcScheme> schemesByName = new HashMap<>();
    /**
     * Maps each tag scheme to its scheme, for the tag-to-identity and identity-to-tag paths.
     */
    private Map<String, EpcScheme> schemesByUri = new HashMap<>();

    public EpcSchemeRegistry() {
        register(new EpcScheme(
            "gid",
            new String[]{"gid-96"},
            EpcGrammar.GID_ID_URN,
            EpcGrammar.GID_TAG_URN,
            false
        ));
        register(new EpcScheme(
            "sgtin",
            new String[]{"sgtin-96", "sgtin-198"},
            EpcGrammar.SGTIN_ID_URN,
            EpcGrammar.SGTIN_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "sscc",
            new String[]{"sscc-96"},
            EpcGrammar.SSCC_ID_URN,
            EpcGrammar.SSCC_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "sgln",
            new String[]{"sgln-96", "sgln-195"},
            EpcGrammar.SGLN_ID_URN,
            EpcGrammar.SGLN_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "grai",
            new String[]{"grai-96", "grai-170"},
            EpcGrammar.GRAI_ID_URN,
            EpcGrammar.GRAI_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "giai",
            new String[]{"giai-96", "giai-202"},
            EpcGrammar.GIAI_ID_URN,
            EpcGrammar.GIAI_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "gsrn",
            new String[]{"gsrn-96"},
            EpcGrammar.GSRN_ID_URN,
            EpcGrammar.GSRN_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "gdti",
            new String[]{"gdti-96", "gdti-113"},
            EpcGrammar.GDTI_ID_URN,
            EpcGrammar.GDTI_TAG_URN,
            true
        ));
        register(new EpcScheme(
            "usdod",
            new String[]{"usdod-96"},
            EpcGrammar.USDOD_ID_URN,
            EpcGrammar.USDOD_TAG_URN,
            true,
            16
        ));
        register(new EpcScheme(
            "adi",
            new String[]{"adi-var"},
            EpcGrammar.ADI_ID_URN,
            EpcGrammar.ADI_TAG_URN,
            true,
            64
        ));
        register(new EpcScheme(
            "cpi",
            new String[]{"cpi-96", "cpi-var"},
            EpcGrammar.CPI_ID_URN,
            EpcGrammar.CPI_TAG_URN,
            true,
            8
        ));
    }

    private void register(EpcScheme scheme) {
        // A repeated name or tag scheme would replace the earlier entry, so the last registration
        // wins.
        schemesByName.put(scheme.getSchemeName(), scheme);
        for (String uriScheme : scheme.getUriSchemes()) {
            schemesByUri.put(uriScheme, scheme);
        }
    }

    public static EpcSchemeRegistry getInstance() {
        return INSTANCE;
    }

    public EpcScheme getSchemeByName(String schemeName) {
        // Returns null for a name that was never registered, and callers turn that into an
        // EpcException.
        return schemesByName.get(schemeName);
    }

    public EpcScheme getSchemeByUri(String uriScheme) {
        return schemesByUri.get(uriScheme);
    }
}
