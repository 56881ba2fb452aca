/*
 * Holds int fields in two lettered runs, attrLo and attrHi, each set from a literal, plus theme
 * and themeOverlay, which are copied from R.attr when the class is initialized. None of the fields
 * is final, so callers read whatever value is current, and no field is a constant expression that
 * could serve as a switch case label. The class is abstract and declares no methods, so it is
 * reached through its static fields.
 */
package app.resources2;

import com.galneto.retail.dravavex.R;

public abstract class AttrRes {
	
	/**
	 * attrLoA through attrLoZ rise strictly in value, so no two of them share a number.
	 */
	public static int attrLoA               = 2130968623;
	public static int attrLoB               = 2130968649;
	public static int attrLoC               = 2130968675;
	public static int attrLoD               = 2130968715;
	public static int attrLoE               = 2130968777;
	public static int attrLoF               = 2130968808;
	public static int attrLoG               = 2130968849;
	public static int attrLoH               = 2130968850;
	public static int attrLoI               = 2130968852;
	public static int attrLoJ               = 2130968868;
	public static int attrLoK               = 2130968877;
	public static int attrLoL               = 2130968884;
	public static int attrLoM               = 2130968891;
	public static int attrLoN               = 2130969030;
	public static int attrLoO               = 2130969032;
	public static int attrLoP               = 2130969033;
	public static int attrLoQ               = 2130969034;
	public static int attrLoR               = 2130969211;
	public static int attrLoS               = 2130969212;
	public static int attrLoT               = 2130969392;
	public static int attrLoU               = 2130969397;
	public static int attrLoV               = 2130969398;
	public static int attrLoW               = 2130969411;
	public static int attrLoX               = 2130969419;
	public static int attrLoY               = 2130969433;
	public static int attrLoZ               = 2130969473;
	
	/**
	 * The attrHi run starts above attrLoZ and also rises strictly, from attrHiA to attrHiX; there
	 * is no attrHiY or attrHiZ.
	 */
	public static int attrHiA               = 2130969476;
	public static int attrHiB               = 2130969477;
	public static int attrHiC               = 2130969479;
	public static int attrHiD               = 2130969481;
	public static int attrHiE               = 2130969482;
	public static int attrHiF               = 2130969483;
	public static int attrHiG               = 2130969488;
	public static int attrHiH               = 2130969489;
	public static int attrHiI               = 2130969491;
	public static int attrHiJ               = 2130969494;
	public static int attrHiK               = 2130969524;
	public static int attrHiL               = 2130969612;
	public static int attrHiM               = 2130969696;
	public static int attrHiN               = 2130969697;
	public static int attrHiO               = 2130969698;
	public static int attrHiP               = 2130969729;
	public static int attrHiQ               = 2130969730;
	public static int attrHiR               = 2130969791;
	public static int attrHiS               = 2130969808;
	public static int attrHiT               = 2130969826;
	public static int attrHiU               = 2130969839;
	public static int attrHiV               = 2130969856;
	public static int attrHiW               = 2130969867;
	public static int attrHiX               = 2130969911;

    // Named fields, initialised from the generated R class.
    public static int theme = R.attr.theme;
    /**
     * Both R-based fields are assigned during static initialization, after the literal fields
     * above, so AttrRes cannot finish initializing unless R.attr can.
     */
    public static int themeOverlay = R.attr.themeOverlay;
}
