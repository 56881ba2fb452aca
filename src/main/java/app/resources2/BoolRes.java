/*
 * Holds six static int fields set from literals; their values rise strictly from boolLoA to
 * boolLoF.
 */
package app.resources2;

public abstract class BoolRes {
	
	public static int boolLoA                          = 2131099734;
	
  public static int boolLoB                          = 2131100395;
  public static int boolLoC                          = 2131100420;
  public static int boolLoD                          = 2131100447;
  public static int boolLoE                          = 2131100448;
  public static int boolLoF                          = 2131100451;
	
}
