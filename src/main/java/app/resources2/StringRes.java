/*
 * Holds 28 int fields set from literals: stringLoA to stringLoZ, then stringHiA and stringHiB.
 * They are static and not final, so they may be reassigned and cannot act as case labels.
 */
package app.resources2;

public abstract class StringRes {
	
	/**
	 * Values rise strictly from stringLoA through stringLoZ, with runs of consecutive numbers such
	 * as stringLoK to stringLoP.
	 */
	public static int stringLoA             = 2131886260;
	public static int stringLoB             = 2131886270;
	public static int stringLoC             = 2131886271;
	public static int stringLoD             = 2131886272;
	public static int stringLoE             = 2131886274;
	public static int stringLoF             = 2131886658;
	public static int stringLoG             = 2131886660;
	public static int stringLoH             = 2131886848;
	public static int stringLoI             = 2131886867;
	public static int stringLoJ             = 2131887057;
	public static int stringLoK             = 2131887066;
	public static int stringLoL             = 2131887067;
	public static int stringLoM             = 2131887068;
	public static int stringLoN             = 2131887069;
	public static int stringLoO             = 2131887070;
	public static int stringLoP             = 2131887071;
	public static int stringLoQ             = 2131887082;
	public static int stringLoR             = 2131887083;
	public static int stringLoS             = 2131887088;
	public static int stringLoT             = 2131887089;
	public static int stringLoU             = 2131887097;
	public static int stringLoV             = 2131887104;
	public static int stringLoW             = 2131887105;
	public static int stringLoX             = 2131887106;
	public static int stringLoY             = 2131887107;
	public static int stringLoZ             = 2131887108;
	
	/**
	 * The Hi pair continues above stringLoZ, and stringHiB lies well above stringHiA.
	 */
	public static int stringHiA             = 2131887161;
	public static int stringHiB             = 2131888034;
}
