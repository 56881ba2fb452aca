/*
 * Compares dotted numeric version strings one component at a time, returning only -1, 0 or 1.
 */
package app.text;

import java.io.Serializable;

public abstract class Versions implements Serializable {
    public static int compareVersions(String v1, String v2) {
        if (Strings.isBlank(v1) || Strings.isBlank(v2)) {
            throw new IllegalArgumentException("Empty version supplied");
        }
        // Only digits separated by single dots pass, so "1.2-beta", "v1" and "1..2" throw here.
        if (!v1.matches("^[0-9]+(\\.[0-9]+)*$") || !v2.matches("^[0-9]+(\\.[0-9]+)*$")) {
            throw new IllegalArgumentException("Invalid version format, trying to compare \"" + v1 + "\" with \"" + v2 + "\"");
        }
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int max = Math.max(parts1.length, parts2.length);
        // Missing trailing components count as 0
        for (int i = 0; i < max; i++) {
            int part2 = 0;
            // "1.2" against "1.2.0" compares 0 with 0 at index 2 and returns 0, while "1.10" beats
            // "1.9" because 10 > 9; a component beyond int range makes parseInt throw
            // NumberFormatException.
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            if (i < parts2.length) {
                part2 = Integer.parseInt(parts2[i]);
            }
            if (part1 < part2) {
                return -1;
            }
            if (part1 > part2) {
                return 1;
            }
        }
        return 0;
    }
}
