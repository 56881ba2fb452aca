package com.galneto.retail.dravavex.domain.util;

import java.io.Serializable;

/***
 * Helper class for versions.
 * Versions are presented as Strings of numbers separated by points, representing subversions.
 * For instance, "1.0", "2.3.15", "1.2"
 */
public abstract class VersionUtil implements Serializable {


    /***
     * Compare two versions. Returns -1 if first is lower, 0 if equal, 1 if first is higher.
     * Versions are compared part by part as numbers; missing parts count as 0,
     * so "1.2" and "1.2.0" compare equal.
     * @param firstVersion
     * @param secondVersion
     * @return -1, 0 or 1
     */
    public static int compare(String firstVersion, String secondVersion) {
        if(StringUtil.emptyString(firstVersion) || StringUtil.emptyString(secondVersion)) {
            throw new IllegalArgumentException("Empty version supplied");
        }
        // The pattern rejects signs, spaces, empty parts and leading or trailing dots. For
        // example, "1..2", "1." and "v1" all throw.
        if(!firstVersion.matches("^[0-9]+(\\.[0-9]+)*$") || !secondVersion.matches("^[0-9]+(\\.[0-9]+)*$")) {
            throw new IllegalArgumentException("Invalid version format");
        }

        String[] firstVersionParts = firstVersion.split("\\.");
        String[] secondVersionParts = secondVersion.split("\\.");
        int maxVersion = Math.max(firstVersionParts.length, secondVersionParts.length);
        // Parts are compared as numbers, not text. For example, "1.10" against "1.9" gives 1,
        // while plain string order would give -1.
        for(int i = 0; i < maxVersion; i++) {
            // A part larger than 2147483647 passes the pattern but makes parseInt throw
            // NumberFormatException.
            int first = i < firstVersionParts.length ? Integer.parseInt(firstVersionParts[i]) : 0;
            int second = i < secondVersionParts.length ? Integer.parseInt(secondVersionParts[i]) : 0;
            if (first < second) {
                return -1;
            }

            if (first > second) {
                return 1;
            }
        }
        // They appear equal...
        return 0;
    }

    public static boolean matches(String version){
        return false;
    }
}
