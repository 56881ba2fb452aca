/*
 * Holds one static int field, integerLoA, set from a literal.
 */
package app.resources2;

public abstract class IntegerRes {

  public static int integerLoA                       = 2131755035;
	
}
