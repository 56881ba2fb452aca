/*
 * Holds 43 int fields set from literals, named idLoA to idLoZ and idHiA to idHiQ. They are static
 * and not final, so any class may reassign them, and none is a constant expression that could
 * serve as a switch case label. The class is abstract and declares no methods.
 */
package app.resources2;

public abstract class IdRes {
	
	/**
	 * Values rise strictly through the idLo run, and some neighbours differ by one: idLoI, idLoJ
	 * and idLoK are 2131362666, 2131362667 and 2131362668.
	 */
	public static int idLoA                 = 2131362101;
	public static int idLoB                 = 2131362121;
	public static int idLoC                 = 2131362126;
	public static int idLoD                 = 2131362142;
	public static int idLoE                 = 2131362209;
	public static int idLoF                 = 2131362210;
	public static int idLoG                 = 2131362447;
	public static int idLoH                 = 2131362524;
	public static int idLoI                 = 2131362666;
	public static int idLoJ                 = 2131362667;
	public static int idLoK                 = 2131362668;
	public static int idLoL                 = 2131362671;
	public static int idLoM                 = 2131362673;
	public static int idLoN                 = 2131362674;
	public static int idLoO                 = 2131362676;
	public static int idLoP                 = 2131362683;
	public static int idLoQ                 = 2131362705;
	public static int idLoR                 = 2131362707;
	public static int idLoS                 = 2131362708;
	public static int idLoT                 = 2131362709;
	public static int idLoU                 = 2131362710;
	public static int idLoV                 = 2131362721;
	public static int idLoW                 = 2131362722;
	public static int idLoX                 = 2131362723;
	public static int idLoY                 = 2131362724;
	public static int idLoZ                 = 2131362725;
	
	/**
	 * idHiA is one above idLoZ, and the idHi run also rises strictly, so no two fields in the
	 * class share a value.
	 */
	public static int idHiA                 = 2131362726;
	public static int idHiB                 = 2131362729;
	public static int idHiC                 = 2131362736;
	public static int idHiD                 = 2131362738;
	public static int idHiE                 = 2131362742;
	public static int idHiF                 = 2131363168;
	public static int idHiG                 = 2131363292;
	public static int idHiH                 = 2131363293;
	public static int idHiI                 = 2131363449;
	public static int idHiJ                 = 2131363450;
	public static int idHiK                 = 2131363458;
	public static int idHiL                 = 2131363459;
	public static int idHiM                 = 2131363460;
	public static int idHiN                 = 2131363461;
	public static int idHiO                 = 2131363462;
	public static int idHiP                 = 2131363463;
	public static int idHiQ                 = 2131363519;
}
