/*
 * Holds ten static int fields set from literals, reached through the class name; the class is
 * abstract and declares no methods.
 */
package app.resources2;

public abstract class AnimRes {
	
	/**
	 * Values rise strictly from animLoA to animLoJ.
	 */
	public static int animLoA               = 2131230947;
	public static int animLoB               = 2131231245;
	public static int animLoC               = 2131231247;
	public static int animLoD               = 2131231256;
	public static int animLoE               = 2131231257;
	public static int animLoF               = 2131231258;
	public static int animLoG               = 2131231267;
	public static int animLoH               = 2131231268;
	public static int animLoI               = 2131231270;
	public static int animLoJ               = 2131231292;
}
