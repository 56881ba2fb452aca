/*
 * Collects string resource ids, some as literals and some read from the generated R class. All
 * fields are public, static and not final, so any code can reassign them.
 */
package app.resources4;

import com.galneto.retail.dravavex.R;

public abstract class StringRes
{

    /**
     * Literal ids do not follow changes in the generated R class, unlike the fields below.
     */
    public static int stringNameLocation = 0x7f100005;
    public static int stringNameCamera = 0x7f100016;
    public static int stringNameBluetooth = 0x7f100019;
    public static int stringNameNotifications = 0x7f100032;

    // Named fields, initialised from the generated R class.
    public static int captureItemFormat = R.string.captureItemFormat;
    public static int captureMessageFormat = R.string.captureMessageFormat;
    public static int destroyLabel = R.string.destroyLabel;
    public static int moveLabel = R.string.moveLabel;
    public static int offsiteCountLabel = R.string.offsiteCountLabel;
    public static int offsiteReceiveLabel = R.string.offsiteReceiveLabel;
    public static int offsiteSendLabel = R.string.offsiteSendLabel;
    public static int printLabel = R.string.printLabel;
    public static int programLabel = R.string.programLabel;
    public static int reprogramLabel = R.string.reprogramLabel;
}
