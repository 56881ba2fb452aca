/*
 * Holds fifty int values in two named runs: twenty-six lowercase from A to Z and twenty-four
 * uppercase from A to X.
 */
package app.location;

/**
 * Every field is public, static and not final, so any code can reassign a value at run time and
 * all readers see the change; none is a compile-time constant, so values are not inlined into
 * callers.
 */
public abstract class ResourceIds {
    /**
     * The uppercase run starts one past resourceIdLowerZ and rises by one per letter up to D.
     */
    public static int resourceIdUpperA = 2131886629;
    public static int resourceIdUpperB = 2131886630;
    public static int resourceIdUpperC = 2131886631;
    public static int resourceIdUpperD = 2131886632;
    /**
     * E skips one value after D, so from here on each uppercase value is one more than an offset
     * from A would give; for example E is 2131886634, five above A rather than four, so read the
     * field instead of computing it.
     */
    public static int resourceIdUpperE = 2131886634;
    public static int resourceIdUpperF = 2131886635;
    public static int resourceIdUpperG = 2131886636;
    public static int resourceIdUpperH = 2131886637;
    public static int resourceIdUpperI = 2131886638;
    public static int resourceIdUpperJ = 2131886639;
    public static int resourceIdUpperK = 2131886640;
    public static int resourceIdUpperL = 2131886641;
    public static int resourceIdUpperM = 2131886642;
    public static int resourceIdUpperN = 2131886643;
    public static int resourceIdUpperO = 2131886644;
    public static int resourceIdUpperP = 2131886645;
    public static int resourceIdUpperQ = 2131886646;
    public static int resourceIdUpperR = 2131886647;
    public static int resourceIdUpperS = 2131886648;
    public static int resourceIdUpperT = 2131886649;
    public static int resourceIdUpperU = 2131886650;
    public static int resourceIdUpperV = 2131886651;
    public static int resourceIdUpperW = 2131886652;
    public static int resourceIdUpperX = 2131886653;
    /**
     * The lowercase run is twenty-six consecutive values, so each is resourceIdLowerA plus the
     * letter's index, for example C is A plus 2.
     */
    public static int resourceIdLowerA = 2131886603;
    public static int resourceIdLowerB = 2131886604;
    public static int resourceIdLowerC = 2131886605;
    public static int resourceIdLowerD = 2131886606;
    public static int resourceIdLowerE = 2131886607;
    public static int resourceIdLowerF = 2131886608;
    public static int resourceIdLowerG = 2131886609;
    public static int resourceIdLowerH = 2131886610;
    public static int resourceIdLowerI = 2131886611;
    public static int resourceIdLowerJ = 2131886612;
    public static int resourceIdLowerK = 2131886613;
    public static int resourceIdLowerL = 2131886614;
    public static int resourceIdLowerM = 2131886615;
    public static int resourceIdLowerN = 2131886616;
    public static int resourceIdLowerO = 2131886617;
    public static int resourceIdLowerP = 2131886618;
    public static int resourceIdLowerQ = 2131886619;
    public static int resourceIdLowerR = 2131886620;
    public static int resourceIdLowerS = 2131886621;
    public static int resourceIdLowerT = 2131886622;
    public static int resourceIdLowerU = 2131886623;
    public static int resourceIdLowerV = 2131886624;
    public static int resourceIdLowerW = 2131886625;
    public static int resourceIdLowerX = 2131886626;
    public static int resourceIdLowerY = 2131886627;
    public static int resourceIdLowerZ = 2131886628;
}
