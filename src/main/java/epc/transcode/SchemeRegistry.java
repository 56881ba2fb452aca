/*
 * Holds the eight EPC schemes known to the transcoder, keyed by scheme name and built once in the
 * shared instance that getInstance returns. findScheme returns null for any other name. register
 * keys each scheme by its own name, so a later scheme with the same name would replace an earlier
 * one.
 */
package epc.transcode;

import epc.uri.EpcGrammar;
import epc.uri.TagCharset;
import epc.uri.UriCharset;

import java.util.HashMap;
import java.util.Map;

class SchemeRegistry {

	private static final SchemeRegistry instance = new SchemeRegistry();

	private Map schemes = new HashMap();

	public SchemeRegistry() {
		EpcScheme.PrefixMode unchanged = EpcScheme.PrefixMode.NONE;
		EpcScheme.PrefixMode extension = EpcScheme.PrefixMode.EXTENSION;
		EpcScheme.PrefixMode zeroPad = EpcScheme.PrefixMode.ZERO_PAD;
		
		// Arguments are the name, URI pattern, key identifier and label, serial identifier and
		// label, prefix mode, check digit, has serial, separate serial, numeric only, fixed
		// length, max serial length and character table. Example: sgtin stores a 14-digit key with
		// check digit under 01 and an alphanumeric serial of up to 20 characters under 21.
		this.register(new EpcScheme("sgtin", EpcGrammar.SGTIN_ID_URN,
			"01", "GTIN", "21", "Serial", extension, true, true, true, false, 14, 20, UriCharset.getInstance()));
		this.register(new EpcScheme("sscc", EpcGrammar.SSCC_ID_URN,
			"00", "SSCC", null, null, extension, true, false, false, true, 18, 0, UriCharset.getInstance()));
		this.register(new EpcScheme("sgln", EpcGrammar.SGLN_ID_URN,
			"414", "GLN", "254", "Extension", unchanged, true, true, true, false, 13, 20, UriCharset.getInstance()));
		this.register(new EpcScheme("grai", EpcGrammar.GRAI_ID_URN,
			"8003", "GRAI with Serial", null, null, zeroPad, true, true, false, false, 14, 16, UriCharset.getInstance()));
		this.register(new EpcScheme("giai", EpcGrammar.GIAI_ID_URN,
			"8004", "GIAI", null, null, unchanged, false, false, false, false, 0, 30, UriCharset.getInstance()));
		this.register(new EpcScheme("gsrn", EpcGrammar.GSRN_ID_URN,
			"8018", "GSRN", null, null, unchanged, true, false, false, true, 18, 0, UriCharset.getInstance()));
		this.register(new EpcScheme("gdti", EpcGrammar.GDTI_ID_URN,
			"253", "GDTI with Serial", null, null, unchanged, true, true, false, true, 13, 17, UriCharset.getInstance()));
		// Only cpi uses TagCharset; its key and serial are numeric only, with no check digit and
		// no fixed part.
		this.register(new EpcScheme("cpi", EpcGrammar.CPI_ID_URN,
				"8010", "CPI", "8011", "Serial", unchanged, false, true, true, true, 0, 30, TagCharset.getInstance()));
	}

	private void register(EpcScheme scheme) {
		this.schemes.put(scheme.getSchemeName(), scheme);
	}

	public static SchemeRegistry getInstance() {
		return instance;
	}

	public EpcScheme findScheme(String schemeName) {
		return (EpcScheme) this.schemes.get(schemeName);
	}
}
