/*
 * Holds 24 int fields, layoutLoA to layoutLoX, each set from a literal. They are static and not
 * final, and their values rise strictly with their letter.
 */
package app.resources2;

public abstract class LayoutRes {
	
	public static int layoutLoA             = 2131558469;
  public static int layoutLoB             = 2131558470;
  public static int layoutLoC             = 2131558471;
  public static int layoutLoD             = 2131558472;
	public static int layoutLoE             = 2131558479;
  public static int layoutLoF             = 2131558480;
  public static int layoutLoG             = 2131558481;
	
	/**
	 * The blank line above matches a jump in value, from 2131558481 at layoutLoG to 2131558596
	 * here.
	 */
	public static int layoutLoH             = 2131558596;
	public static int layoutLoI             = 2131558597;
	public static int layoutLoJ             = 2131558598;
  public static int layoutLoK             = 2131558600;
  public static int layoutLoL             = 2131558601;
  public static int layoutLoM             = 2131558602;
	public static int layoutLoN             = 2131558619;
	public static int layoutLoO             = 2131558620;
  public static int layoutLoP             = 2131558621;
  public static int layoutLoQ             = 2131558623;
  public static int layoutLoR             = 2131558625;
  public static int layoutLoS             = 2131558628;
  public static int layoutLoT             = 2131558629;
	public static int layoutLoU             = 2131558630;
	public static int layoutLoV             = 2131558631;
  public static int layoutLoW             = 2131558634;
  public static int layoutLoX             = 2131558635;
}
