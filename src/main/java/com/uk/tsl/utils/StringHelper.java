package com.uk.tsl.utils;

import android.util.Log;

public class StringHelper {

	/**
	 * Test for a null or an empty string The <i>string</i> is null or empty, or
	 * an empty string
	 */
	public static boolean isNullOrEmpty(String string) {
		return string == null || string.equals("");
	}

	/**
	 * Parse a version string and convert it to an comparable value
	 *
	 * @param version
	 *            dot-separated version number string, e.g. major.minor.release;
	 *            each successive part is weighted 8 bits lower than the one before
	 * @return integer comparable value, or -1 if the string is null or a part
	 *         cannot be parsed
	 */
	public static int comparableVersionValue(String version) {
		if (version == null) {
			return -1;
		}

		String[] parts = version.split("\\.");
		int out = 0;
		// Weights are 65536, 256 and 1, so "1.2.3" gives 65536 + 512 + 3 = 66051; a fourth part is
		// multiplied by 0 and adds nothing.
		int shifter = 0x00010000;
		for (String part : parts) {
			try {
				out += (Integer.parseInt(part) * shifter);
				shifter = (shifter >> 8);
			} catch (Exception e) {
				Log.d("", e.getMessage());
				e.printStackTrace();
				return -1;
			}
		}
		return out;
	}

}
