/*
 * Holds 21 int fields, styleLoA to styleLoU, each set from a literal. They are static and not
 * final, and the class is abstract and declares nothing else.
 */
package app.resources2;

public abstract class StyleRes {
	
	/**
	 * Values rise strictly with the letter, so no two fields share a value; styleLoH to styleLoJ
	 * are consecutive numbers.
	 */
	public static int styleLoA              = 2131951967;
	public static int styleLoB              = 2131952071;
	public static int styleLoC              = 2131952126;
	public static int styleLoD              = 2131952190;
	public static int styleLoE              = 2131952227;
	public static int styleLoF              = 2131952477;
	public static int styleLoG              = 2131952544;
	public static int styleLoH              = 2131952550;
	public static int styleLoI              = 2131952551;
	public static int styleLoJ              = 2131952552;
	public static int styleLoK              = 2131952689;
	public static int styleLoL              = 2131952729;
	public static int styleLoM              = 2131952730;
	public static int styleLoN              = 2131952738;
	public static int styleLoO              = 2131952752;
	public static int styleLoP              = 2131952762;
	public static int styleLoQ              = 2131952763;
	public static int styleLoR              = 2131952770;
	public static int styleLoS              = 2131952771;
	public static int styleLoT              = 2131952830;
	public static int styleLoU              = 2131952838;
}
