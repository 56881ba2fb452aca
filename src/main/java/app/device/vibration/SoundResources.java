/*
 * Holds the raw resource ids that SoundFeedback loads into its sound pool, one per notification
 * type. The fields are public and mutable statics.
 */
package app.device.vibration;

public abstract class SoundResources {
    public static int ALERT = 2131820545;

    public static int BATTERY_LOW = 2131820546;

    public static int CONNECT = 2131820547;

    public static int DISCONNECT = 2131820548;

    public static int FAILURE = 2131820549;

    public  static int NOTIFY = 2131820550;

    public static int SUBTLE = 2131820551;

    public static int SUCCESS = 2131820552;

    public static int SUCCESS_VARIANT = 2131820553;

}
