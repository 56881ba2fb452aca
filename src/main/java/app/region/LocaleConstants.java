package app.region;

import java.util.Locale;

public abstract class LocaleConstants
{
	public static final Locale US      = Locale.US;
	/**
	 * Case conversions use this fixed locale, so results don't change with the device locale.
	 */
	public static final Locale DEFAULT = US;
}
