/*
 * Entry point for EPC URI conversion. It checks the URI's prefix, finds the matching EpcScheme in
 * the shared registry, and hands the work to that scheme. Tag URIs are looked up by tag scheme.
 * Identity-to-tag also requires the tag scheme to belong to the identity URI's scheme. Unknown
 * prefixes or schemes raise EpcException with a distinct code for each case.
 */
package epc2;

import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.section12.DecodedTagUri;

public class EpcTranscoder {

    private String extractTagScheme(String uri) {
        // Text between "urn:epc:tag:" and the next colon. "urn:epc:tag:sscc-96:..." gives
        // "sscc-96".
        return uri.substring(12, uri.indexOf(":", 12));
    }

    private boolean isPureIdentityUri(String uri) {
        if (!uri.startsWith("urn:epc:id:")) {
            return false;
        }
        // Also requires a colon after the scheme name. "urn:epc:id:sgtin" alone returns false.
        return uri.indexOf(":", 11) >= 0;
    }

    private boolean isTagUri(String uri) {
        if (!uri.startsWith("urn:epc:tag:")) {
            return false;
        }
        return uri.indexOf(":", 12) >= 0;
    }

    public DecodedTagUri tagToIdentity(String tagUri) throws EpcException {
        if (!isTagUri(tagUri)) {
            throw new EpcException("Not a tag URI", "Transcoder12.0");
        }
        String tagScheme = extractTagScheme(tagUri);
        EpcScheme scheme = EpcSchemeRegistry.getInstance().getSchemeByUri(tagScheme);
        if (scheme == null) {
            throw new EpcException(
                tagScheme + " is not a known EPC tag URI scheme",
                "Transcoder12.1",
                tagScheme
            );
        }
        // Filter parsing and range checks happen inside the scheme.
        return scheme.parseTagUri(tagUri);
    }

    public String identityToTag(DecodedTagUri identityInfo) throws EpcException {
        String identityUri = identityInfo.getPureIdentityUri();
        String tagScheme = identityInfo.getTagScheme();
        if (!isPureIdentityUri(identityUri)) {
            throw new EpcException("Not a pure identity URI", "Transcoder12.2");
        }
        // The lookup uses the tag scheme carried in identityInfo, not anything parsed from the
        // URI.
        EpcScheme scheme = EpcSchemeRegistry.getInstance().getSchemeByUri(tagScheme);
        if (scheme == null) {
            throw new EpcException(
                tagScheme + " is not a known EPC tag URI scheme",
                "Transcoder12.3",
                tagScheme
            );
        }
        String identityScheme = extractIdentityScheme(identityUri);
        // Rejects pairs such as tag scheme "sgtin-96" with "urn:epc:id:sscc:...", because sgtin-96
        // belongs to the sgtin scheme.
        if (!scheme.getSchemeName().equals(identityScheme)) {
            throw new EpcException(
                tagScheme + " is not a valid tag URI scheme for pure identity URI scheme " + identityScheme,
                "Transcoder12.4",
                tagScheme,
                identityScheme
            );
        }
        return scheme.toTagUri(identityInfo);
    }

    public String extractIdentityScheme(String identityUri) throws EpcException {
        if (!isPureIdentityUri(identityUri)) {
            throw new EpcException("Not an EPC Pure Identity URI", "Transcoder12.8");
        }
        int colon = identityUri.indexOf(":", 11);
        // "urn:epc:id:sgtin:0614141.812345.6789" gives "sgtin".
        return identityUri.substring(11, colon);
    }

    public void validateIdentity(String identityUri) throws EpcException {
        String scheme = extractIdentityScheme(identityUri);
        EpcSchemeRegistry registry = EpcSchemeRegistry.getInstance();
        // This looks up by identity scheme name, unlike the tag paths, which look up by tag
        // scheme.
        EpcScheme schemeObj = registry.getSchemeByName(scheme);
        if (schemeObj == null) {
            throw new EpcException(
                scheme + " is not a known EPC Pure Identity URI scheme",
                "Transcoder12.5",
                scheme
            );
        }
        schemeObj.validateUri(identityUri);
    }
}
