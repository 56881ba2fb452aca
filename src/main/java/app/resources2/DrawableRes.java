/*
 * Holds lettered int fields in three runs: plain drawableLo names, drawableLo names with a 0
 * suffix, and drawableHi names. Every value is a literal. The fields are static but not final, so
 * they can be reassigned at run time and cannot be used where Java needs a constant expression,
 * such as a case label. Each drawableLo field from A through K is declared next to its 0 partner.
 */
package app.resources2;

public abstract class DrawableRes {
	
	public static int drawableLoA           = 2131165304;
	/**
	 * The 0-suffixed fields, drawableLoA0 to drawableLoK0, all lie above drawableHiZ and rise with
	 * their letter; drawableLoA0 is 2131165864, one more than drawableHiZ at 2131165863.
	 */
	public static int drawableLoA0          = 2131165864;
	public static int drawableLoB           = 2131165314;
	public static int drawableLoB0          = 2131165865;
	public static int drawableLoC           = 2131165329;
	public static int drawableLoC0          = 2131165887;
	public static int drawableLoD           = 2131165330;
	public static int drawableLoD0          = 2131165889;
	public static int drawableLoE           = 2131165333;
	public static int drawableLoE0          = 2131165918;
	public static int drawableLoF           = 2131165335;
	public static int drawableLoF0          = 2131165952;
	public static int drawableLoG           = 2131165336;
	public static int drawableLoG0          = 2131165964;
	public static int drawableLoH           = 2131165383;
	public static int drawableLoH0          = 2131165977;
	public static int drawableLoI           = 2131165384;
	public static int drawableLoI0          = 2131165978;
	public static int drawableLoJ           = 2131165387;
	public static int drawableLoJ0          = 2131165979;
	public static int drawableLoK           = 2131165388;
	public static int drawableLoK0          = 2131165980;
	public static int drawableLoL           = 2131165389;
	/**
	 * From drawableLoL on, the Lo fields have no 0 partner; the plain Lo run keeps rising through
	 * drawableLoZ.
	 */
	public static int drawableLoM           = 2131165392;
	public static int drawableLoN           = 2131165396;
	public static int drawableLoO           = 2131165398;
	public static int drawableLoP           = 2131165448;
	public static int drawableLoQ           = 2131165450;
	public static int drawableLoR           = 2131165452;
	public static int drawableLoS           = 2131165453;
	public static int drawableLoT           = 2131165546;
	public static int drawableLoU           = 2131165757;
	public static int drawableLoV           = 2131165758;
	public static int drawableLoW           = 2131165759;
	public static int drawableLoX           = 2131165765;
	public static int drawableLoY           = 2131165773;
	public static int drawableLoZ           = 2131165774;
	
	/**
	 * The Hi run starts one above drawableLoZ (2131165775 against 2131165774) and rises strictly
	 * to drawableHiZ, so no value repeats across all three runs.
	 */
	public static int drawableHiA           = 2131165775;
	public static int drawableHiB           = 2131165776;
	public static int drawableHiC           = 2131165777;
	public static int drawableHiD           = 2131165778;
	public static int drawableHiE           = 2131165779;
	public static int drawableHiF           = 2131165780;
	public static int drawableHiG           = 2131165781;
	public static int drawableHiH           = 2131165782;
	public static int drawableHiI           = 2131165786;
	public static int drawableHiJ           = 2131165787;
	public static int drawableHiK           = 2131165794;
	public static int drawableHiL           = 2131165795;
	public static int drawableHiM           = 2131165796;
	public static int drawableHiN           = 2131165797;
	public static int drawableHiO           = 2131165799;
	public static int drawableHiP           = 2131165800;
	public static int drawableHiQ           = 2131165802;
	public static int drawableHiR           = 2131165840;
	public static int drawableHiS           = 2131165841;
	public static int drawableHiT           = 2131165843;
	public static int drawableHiU           = 2131165847;
	public static int drawableHiV           = 2131165848;
	public static int drawableHiW           = 2131165849;
	public static int drawableHiX           = 2131165861;
	public static int drawableHiY           = 2131165862;
	public static int drawableHiZ           = 2131165863;
}
