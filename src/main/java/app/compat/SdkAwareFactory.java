package app.compat;

public class SdkAwareFactory extends kotlin.internal.jdk7.JDK7PlatformImplementations {

    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
    private static final class BuildVersion {
        public static final BuildVersion INSTANCE = new BuildVersion();
        /**
         * Read once, when BuildVersion is first loaded.
         */
        public static final Integer sdkInt = getSdkInt();

        private BuildVersion() {
        }

        private static final Integer getSdkInt() {
            Integer level;
            try {
                // Reflection lets this run where android.os.Build is absent, which gives null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    level = (Integer) value;
                } else {
                    level = null;
                }
            } catch (Throwable unused) {
                level = null;
            }
            if (level != null && level.intValue() > 0) {
                return level;
            }
            return null;
        }
    }

    // An unknown SDK level counts as supported.
    private final boolean supportsApi(int apiLevel) {
        Integer sdkInt = BuildVersion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= apiLevel;
    }

    @Override // JDK7PlatformImplementations
    public kotlin.random.Random defaultPlatformRandom() {
        // Uses PlatformThreadLocalRandom on API 34 or higher, or when the level is unknown; otherwise the superclass
        // result.
        return supportsApi(34) ? new kotlin.random.jdk8.PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }
}
