package app.datawedge;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public abstract class BundleDumper {
    /**
     * Writes one line per key: indent, key, " = ", value. Arrays are listed element by element,
     * maps go through describeMap, and nested Bundles start on a new line with the indent extended
     * by three spaces. For example, indent "   " and key a = 5 gives four spaces, "a =", five
     * spaces, "5".
     */
    public static final String describeBundle(Bundle bundle, String str) {
        String string;
        String str2 = "";
        Set<String> keySet = bundle.keySet();
        // Without a key set the result is the empty string.
        if (keySet != null) {
            for (String str3 : keySet) {
                Object obj = bundle.get(str3);
                if (obj instanceof int[]) {
                    string = Arrays.toString((int[]) obj);
                } else if (obj instanceof byte[]) {
                    string = Arrays.toString((byte[]) obj);
                } else if (obj instanceof boolean[]) {
                    string = Arrays.toString((boolean[]) obj);
                } else if (obj instanceof short[]) {
                    string = Arrays.toString((short[]) obj);
                } else if (obj instanceof long[]) {
                    string = Arrays.toString((long[]) obj);
                } else if (obj instanceof float[]) {
                    string = Arrays.toString((float[]) obj);
                } else if (obj instanceof Object[]) {
                    string = Arrays.toString((Object[]) obj);
                } else if (obj instanceof Map) {
                    string = str + " " + describeMap((Map) obj, str);
                } else if (obj instanceof Bundle) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("\n");
                    sb2.append(describeBundle((Bundle) obj, str + "   "));
                    string = sb2.toString();
                } else {
                    string = str + " " + obj;
                }
                str2 = str2 + str + " " + str3 + " = " + string + "\n";
            }
        }
        return str2;
    }

    // Bit 1 of the mask selects the default indent
    public static String describeBundleWithDefaults(Bundle bundle, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "   ";
        }
        return describeBundle(bundle, str);
    }

    public static final String describeIntent(Intent intent) {
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        String str = intent.getPackage();
        Bundle extras = intent.getExtras();
        // The null indent is replaced by the default three spaces because bit 1 is set. Without
        // extras the text ends in "null".
        return "Intent with action = " + action + "\n   categories = " + categories + "\n   package = " + str + "\n   extras = \n" + (extras != null ? describeBundleWithDefaults(extras, null, 1, null) : null);
    }

    /**
     * Writes a header with the entry count, then one line per key. Values are concatenated with +
     * as they are, so nested maps and bundles are not expanded.
     */
    public static final String describeMap(Map map, String str) {
        String str2 = "map with " + map.size() + " entries\n";
        for (Object obj : map.keySet()) {
            str2 = str2 + str + " " + obj + " = " + map.get(obj) + "\n";
        }
        return str2;
    }
}
