package app.resources;

public abstract class ResourceIdsBlockTwo {

    /**
     * This is the single field, and its name gives its value: 0x7f0f0000 = 2131689472.
     */
    public static int id7f0f0000 = 2131689472;

    // Named fields, initialised from the generated R class.
    public static int largeIcon = R.drawable.large_icon;
}
