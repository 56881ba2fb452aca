/*
 * Holds Android resource identifiers as public static int fields, with no methods. A run of fixed
 * literals comes first, followed by fields copied from R when the class initialises.
 */
package app.resources;

public abstract class ResourceIdsBlockThree {

    /**
     * Each literal matches the hexadecimal number in its name, here 0x7f100000 = 127·2^24 +
     * 0x10·2^16 = 2131755008. The run is not consecutive: after 2131755009 the next field holds
     * 2131755011, so stepping from one value by one can land on an identifier this class does not
     * list.
     */
    public static int id7f100000 = 2131755008;
    public static int id7f100001 = 2131755009;
    public static int id7f100003 = 2131755011;
    public static int id7f100004 = 2131755012;
    public static int id7f100005 = 2131755013;
    public static int id7f100008 = 2131755016;
    public static int id7f100009 = 2131755017;
    public static int id7f10000b = 2131755019;
    public static int id7f10000d = 2131755021;
    public static int id7f10000e = 2131755022;
    public static int id7f10000f = 2131755023;
    public static int id7f100010 = 2131755024;
    public static int id7f100012 = 2131755026;
    public static int id7f100013 = 2131755027;
    public static int id7f100014 = 2131755028;
    public static int id7f100015 = 2131755029;
    public static int id7f100017 = 2131755031;
    public static int id7f10001a = 2131755034;
    public static int id7f10001e = 2131755038;
    public static int id7f10001f = 2131755039;
    public static int id7f100020 = 2131755040;
    public static int id7f100021 = 2131755041;
    public static int id7f100022 = 2131755042;
    public static int id7f100023 = 2131755043;
    public static int id7f100025 = 2131755045;
    public static int id7f100026 = 2131755046;
    public static int id7f100028 = 2131755048;
    public static int id7f100029 = 2131755049;
    public static int id7f10002a = 2131755050;
    public static int id7f10002b = 2131755051;
    public static int id7f10002c = 2131755052;
    public static int id7f10002e = 2131755054;
    public static int id7f10002f = 2131755055;
    public static int id7f100030 = 2131755056;
    public static int id7f100031 = 2131755057;

    // Named fields, initialised from the generated R class.
    public static int itemCount = R.plurals.itemCount;
    public static int itemCountPlural = R.plurals.itemCountPlural;
    /**
     * Eight of the nine named fields read from R.plurals, and only this one reads from R.string.
     * The ids here therefore come from two resource groups, and each has to be passed to the
     * Android lookup for its own group.
     */
    public static int justcounted_widget_item_title = R.string.justcounted_widget_item_title;
    public static int partialRefillQuantity = R.plurals.partialRefillQuantity;
    public static int pluralCount = R.plurals.pluralCount;
    public static int pluralItems = R.plurals.pluralItems;
    public static int pluralUnits = R.plurals.pluralUnits;
    public static int refillQuantity = R.plurals.refillQuantity;
    public static int stockPlural = R.plurals.stockPlural;
}
