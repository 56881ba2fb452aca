/*
 * Turns Android Bundles, Maps and Intents into readable multi-line text. describeIntent lists the
 * action, categories, package and extras. It passes the extras to describeBundleWithDefaults,
 * which supplies a three-space indent and calls describeBundle. describeBundle writes one "indent
 * key = value" line per key. It formats arrays with Arrays.toString and hands maps to describeMap.
 * It recurses into nested Bundles with three more spaces of indent.
 */
package app.datawedge;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public abstract class BundleDumper {
    public static final String describeBundle(Bundle bundle, String indent) {
        String valueText;
        String result = "";
        // An empty bundle, or a null key set, yields an empty string.
        Set<String> keySet = bundle.keySet();
        if (keySet != null) {
            for (String key : keySet) {
                Object value = bundle.get(key);
                if (value instanceof int[]) {
                    valueText = Arrays.toString((int[]) value);
                } else if (value instanceof byte[]) {
                    valueText = Arrays.toString((byte[]) value);
                } else if (value instanceof boolean[]) {
                    valueText = Arrays.toString((boolean[]) value);
                } else if (value instanceof short[]) {
                    valueText = Arrays.toString((short[]) value);
                } else if (value instanceof long[]) {
                    valueText = Arrays.toString((long[]) value);
                } else if (value instanceof float[]) {
                    valueText = Arrays.toString((float[]) value);
                } else if (value instanceof Object[]) {
                    valueText = Arrays.toString((Object[]) value);
                } else if (value instanceof Map) {
                    valueText = indent + " " + describeMap((Map) value, indent);
                } else if (value instanceof Bundle) {
                    // The value text starts with a newline, so the keys of the nested bundle
                    // follow on their own lines with deeper indent.
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n");
                    sb.append(describeBundle((Bundle) value, indent + "   "));
                    valueText = sb.toString();
                } else {
                    // Any other value, including null, goes through string concatenation.
                    valueText = indent + " " + value;
                }
                result = result + indent + " " + key + " = " + valueText + "\n";
            }
        }
        return result;
    }

    // Bit 1 of the mask selects the default indent
    public static String describeBundleWithDefaults(Bundle bundle, String indent, int mask, Object unused) {
        if ((mask & 1) != 0) {
            indent = "   ";
        }
        return describeBundle(bundle, indent);
    }

    public static final String describeIntent(Intent intent) {
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        String packageName = intent.getPackage();
        Bundle extras = intent.getExtras();
        // Mask 1 replaces the null indent with three spaces. When the intent has no extras, the
        // word null is printed instead.
        return "Intent with action = " + action + "\n   categories = " + categories + "\n   package = " + packageName + "\n   extras = \n" + (extras != null ? describeBundleWithDefaults(extras, null, 1, null) : null);
    }

    public static final String describeMap(Map map, String indent) {
        // Map values are printed with their own toString; nested maps or bundles are not expanded.
        String result = "map with " + map.size() + " entries\n";
        for (Object key : map.keySet()) {
            result = result + indent + " " + key + " = " + map.get(key) + "\n";
        }
        return result;
    }
}
