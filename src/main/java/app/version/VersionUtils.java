package app.version;

import android.util.Log;

public abstract class VersionUtils {
    // Packs the dot-separated numbers into one int, the first weighted 65536, the next 256, then 1;
    // returns -1 for null or when a part is not a number.
    public static int parseVersion(String version) {
        int result = -1;
        if (version == null) {
            return -1;
        }
        String[] parts = version.split("\\.");
        int length = parts.length;
        int index = 0;
        int multiplier = 65536;
        int sum = 0;
        while (index < length) {
            String part = parts[index];
            try {
                // Example: "1.2.3" gives 65536 + 512 + 3 = 66051. Parts of 256 or more spill into
                // the next weight.
                sum += Integer.parseInt(part) * multiplier;
                // After three parts the multiplier reaches 0, so a fourth part adds nothing.
                multiplier >>= 8;
                index++;
                continue;
            } catch (Exception e) {
                Log.d("", e.getMessage());
                e.printStackTrace();
            }
            return result;
        }
        result = sum;
        return result;
    }

    public static boolean isBlank(String text) {
        return text == null || text.equals("");
    }
}
