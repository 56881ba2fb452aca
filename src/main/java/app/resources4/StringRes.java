package app.resources4;

/**
 * String resource ids of permission names, passed where an int string id is expected.
 */
public abstract class StringRes
{

    public static int stringNameLocation = 0x7f100005;
    public static int stringNameCamera = 0x7f100016;
    public static int stringNameBluetooth = 0x7f100019;
    public static int stringNameNotifications = 0x7f100032;
}
