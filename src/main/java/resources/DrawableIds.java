/*
 * Holds drawable ids as static, non-final ints filled from R.drawable when the class is first
 * initialised; the abstract class has only these fields, and a later assignment to one changes it
 * for every reader.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class DrawableIds {
    /**
     * Names are camelCase forms of snake_case drawables, such as iconOff for R.drawable.icon_off;
     * fields stay in ASCII order of name, and the right-hand name is the one that must exist.
     */
    public static int bluebirdRfr900 = R.drawable.bluebird_rfr900;
    public static int bluebirdRfr901 = R.drawable.bluebird_rfr901;
    public static int defaultIcon = R.drawable.default_icon;
    public static int iconOff = R.drawable.icon_off;
    public static int iconOn = R.drawable.icon_on;
    public static int loadingIndicator = R.drawable.loading_indicator;
    public static int mc33 = R.drawable.mc33;
    public static int rfd2000 = R.drawable.rfd2000;
    public static int rfd4030 = R.drawable.rfd4030;
    public static int rfd4031G0 = R.drawable.rfd4031_g0;
    public static int rfd4031G1 = R.drawable.rfd4031_g1;
    public static int rfd8500Powered = R.drawable.rfd8500_powered;
    public static int rfd8500Unpowered = R.drawable.rfd8500_unpowered;
    public static int rfd90PremiumPlus = R.drawable.rfd90_premium_plus;
    public static int rfd90PremiumPlusLongRange = R.drawable.rfd90_premium_plus_long_range;
    public static int tsl1128 = R.drawable.tsl1128;
}
