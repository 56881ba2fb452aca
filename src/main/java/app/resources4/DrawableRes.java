/*
 * Drawable resource ids kept as literal, non-final public static fields.
 */
package app.resources4;

public abstract class DrawableRes
{

    public static int drawableDimens = 0x7f0801a3;
    public static int drawableIconLocation = 0x7f0801bd;
    public static int drawableIconCamera = 0x7f0801bf;
    public static int drawableIconBluetooth = 0x7f0801c1;
}
