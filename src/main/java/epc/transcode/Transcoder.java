/*
 * Picks an EpcScheme from the shared registry by name and delegates to it. parseUri validates the
 * whole URI with EpcTranscoder before parsing. For an unregistered scheme, parseUri and fromFields
 * return null while formatUri throws.
 */
package epc.transcode;

import com.ixleria.aidc.api.EpcException;
import epc2.EpcTranscoder;

import java.util.Map;

/**
 * Converts between <code>urn:epc:id:</code> URIs and GS1 keys.
 */
public class Transcoder {

	public Transcoder() {
	}

	public ParseResult parseUri(String uri) throws EpcException {
		new EpcTranscoder().validateIdentity(uri);
		String schemeName = extractSchemeName(uri);
		EpcScheme scheme = SchemeRegistry.getInstance().findScheme(schemeName);
		if (scheme == null) {
			return null;
		}
		return scheme.parse(uri);
	}
	
	public String formatUri(ParseResult parseResult) throws EpcException {
		String schemeName = parseResult.getKey().getSchemeName();
		EpcScheme scheme = SchemeRegistry.getInstance().findScheme(schemeName);
		if (scheme == null) {
			throw new EpcException(schemeName + " is not a known GS1 key type",
				"Transcoder7.0", schemeName);
		}
		return scheme.toUri(parseResult);
	}
	
	public EpcKey fromFields(String schemeName, Map bcFields) {
		EpcScheme scheme = SchemeRegistry.getInstance().findScheme(schemeName);
		if (scheme == null) {
			return null;
		}
		return scheme.fromFields(bcFields);
	}

	/**
	 * Takes the text between the 11-character "urn:epc:id:" prefix and the next colon; for
	 * example, urn:epc:id:sgtin:0614141.100734.1 gives sgtin.
	 */
	public String extractSchemeName(String uri) {
		return uri.substring(11, uri.indexOf(":", 11));
	}
}
