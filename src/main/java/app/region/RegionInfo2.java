package app.region;

import app.device4.LockSettings;
import app.device4.SelectSettings;
import app.device4.VrDocument;
import app.util.TextUtils2;

import java.util.Locale;

public class RegionInfo2
{
	public static final RegionInfo2 EMPTY = new RegionInfo2();

	private VrDocument source = null;
	private SelectSettings settings = null;
	private LockSettings extras = null;

	private String countryCode;
	private String subCode;
	private int    primaryValue;
	private int    secondaryValue;

	private boolean flagOne;
	private boolean flagTwo;
	private boolean flagThree;

	public RegionInfo2()
	{
		this.resetDefaults();
	}

	/**
	 * settings must be non-null whenever source is non-null, because its enabled state is read.
	 */
	public RegionInfo2(final VrDocument source,
			final SelectSettings settings, final LockSettings extras)
	{
		this.source = source;
		this.settings = settings;
		this.extras = extras;

		this.resetDefaults();
		if ( this.source != null )
		{
			final String user = source.getUserSummary();
			// The user summary must contain '-', or substring throws; the text before the first
			// dash becomes the country code.
			this.countryCode = user.substring(0, user.indexOf('-')).toUpperCase(Locale.US);
			// -1 marks a missing user file.
			final int version_value = (this.source.getUserFile() == null) ? -1 : TextUtils2.parseVersion(this.source.getUserFile());

			// Values from the settings override the per-model defaults when both are positive
			final boolean enabled = settings.isEnabled();
			// match stays true only when settings are enabled and both values are positive;
			// otherwise the model defaults below apply.
			boolean match = enabled;
			if (enabled) {
				subCode = settings.getSText();
				int dropDown = settings.getMinValue();
				int editText = settings.getMaxValue();
				if (dropDown > 0 && editText > 0) {
					this.primaryValue = dropDown;
					this.secondaryValue = editText;
					match = true;
				} else match = false;
			}

			if (user.length() < 4)
			{
				// Summaries under four characters discard everything, including values and
				// sub-code taken from the settings.
				this.resetDefaults();
				return;
			}

			final String sequence = user.toUpperCase(LocaleConstants.DEFAULT);

			if ( sequence.startsWith("1128") )
			{
				if (!match) {
					this.primaryValue = (version_value >= TextUtils2.parseVersion("4.2.0"))
							? 4 : 10;
							if ( sequence.length() >= 7 && sequence.startsWith("1128-JP") )
								this.secondaryValue = 27;
							else this.secondaryValue = 29;
				}

				if ( !enabled )
				{
					// Sub-code is the two characters before the last dash, e.g. "1128-XY-01" gives
					// "xy"; at least two characters must precede that dash.
					int index = sequence.lastIndexOf("-");
					this.subCode = sequence.substring(index - 2, index).toLowerCase(LocaleConstants.DEFAULT);
				}
			}
			else if ( sequence.startsWith("1153") )
			{
				if (!match) {
					this.primaryValue = 10;
					this.secondaryValue = 25;
				}

				if ( !enabled )
				{
					int index = sequence.lastIndexOf("-");
					this.subCode = sequence.substring(index - 2, index).toLowerCase(LocaleConstants.DEFAULT);
				}

				// Only this model clears all three flags.
				this.flagOne = this.flagTwo = this.flagThree = false;
			}
			else if ( sequence.startsWith("1119") )
			{
				if (!match) {
					this.primaryValue = 10;
					this.secondaryValue = 29;
				}

				if ( !enabled )
				{
					int index = sequence.lastIndexOf("-");
					this.subCode = sequence.substring(index - 2, index).toLowerCase(LocaleConstants.DEFAULT);
				}
			}
			else if ( sequence.startsWith("1126") )
			{
				if (!match) {
					this.primaryValue = 10;
					this.secondaryValue = 29;
				}

				if ( !enabled )
				{
					int index = sequence.lastIndexOf("-");
					this.subCode = sequence.substring(index - 2, index).toLowerCase(LocaleConstants.DEFAULT);
				}
			}
			else if ( sequence.startsWith("1166") )
			{
				if (!match) {
					this.primaryValue = 2;
					this.secondaryValue = 30;
				}
			}
			else if (sequence.startsWith("2128")) {
				if (!match) {
					this.primaryValue = 2;
					this.secondaryValue = 30;
				}
			}

			else if (sequence.startsWith("IH21")) {
				if (!match) {
					this.primaryValue = 2;
					this.secondaryValue = 30;
				}
			}

			else if (sequence.startsWith("2166")) {
				if (!match) {
					this.primaryValue = 2;
					this.secondaryValue = 30;
				}
			}
			
			else if (sequence.startsWith("2173")) {
				if (!match) {
					this.primaryValue = 0;
					this.secondaryValue = 0;
				}
				// Set even when the settings supplied a sub-code.
				this.subCode = "**";
			}
			else if (sequence.startsWith("3166") || sequence.startsWith("3066"))
			{
				if (!match) {
					this.primaryValue = 1;
					this.secondaryValue = 30;
				}
				this.flagThree = false;
			}
			else if (sequence.startsWith("3128"))
			{
				if (!match) {
					this.primaryValue = 1;
					this.secondaryValue = 30;
				}
				this.flagThree = false;
			}
			// No models above matched
			else this.resetDefaults();
		}
	}

	/**
	 * Also the fallback for unknown models: values 1 and 30, all flags on, sub-code "??".
	 */
	private void resetDefaults()
	{
		this.primaryValue = 1;
		this.secondaryValue = 30;

		this.flagOne = this.flagTwo = this.flagThree = true;
		this.subCode = "??";
	}

	public VrDocument getSource()
	{
		return this.source;
	}

	public final int getSecondaryValue()
	{
		return this.secondaryValue;
	}

	public final int getPrimaryValue()
	{
		return this.primaryValue;
	}
	
}
