package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.rfid.asciiprotocol.enumerations.PopLoqMode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.parameters.CommandParameters;
import com.uk.tsl.rfid.asciiprotocol.parameters.ICommandParameters;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

/**
 * Sends ".fd". It accepts the shared read and reset parameters, and also an optional "-ep" POPLOQ
 * argument.
 */
public class FactoryDefaultsCommand extends AsciiSelfResponderCommandBase implements ICommandParameters
{
	private TriState readParameters;
	private TriState resetParameters;
	private TriState takeNoAction;

	/**
	 * This initial value is always overwritten with NOT_SPECIFIED by the constructor.
	 */
	private PopLoqMode popLoqMode = PopLoqMode.getValues()[0];

	/**
	 * Creates a default factory defaults command (.fd)
	 */
	public FactoryDefaultsCommand()
	{
		super(".fd"); //$NON-NLS-1$
		// Shared defaults are applied first. The POPLOQ mode is then set explicitly to
		// NOT_SPECIFIED.
		CommandParameters.setDefaultParametersFor(this);
		setPopLoqMode(PopLoqMode.NOT_SPECIFIED);
	}

	/**
	* Returns an initialised <code>FactoryDefaultsCommand</code> that can be used synchronously
	*/
	public static FactoryDefaultsCommand synchronousCommand()
	{
		FactoryDefaultsCommand command = new FactoryDefaultsCommand();
		command.setSynchronousCommandResponder(command);
		return command;
	}

	@Override
	protected void appendCommandArguments(StringBuilder commandArgs)
	{
		super.appendCommandArguments(commandArgs);
		CommandParameters.appendToCommandLine(this, commandArgs);
		// NOT_SPECIFIED means "-ep" is omitted from the command line.
		if (getPopLoqMode() != PopLoqMode.NOT_SPECIFIED)
		{
			commandArgs.append(String.format(Constants.COMMAND_LOCALE, "-ep%s", getPopLoqMode().getArgument())); //$NON-NLS-1$
		}
	}

	@Override
	protected boolean parseParameter(String parameter)
	{
		boolean result = false;
		// The shared parameters get first claim. "ep" is only checked when they do not recognise
		// the parameter.
		if (!(result = CommandParameters.parseParameterFor(this, parameter)))
		{
			// The text after "ep", which may be empty, goes to PopLoqMode.Parse.
			if (parameter.length() >= 2 && parameter.startsWith("ep")) //$NON-NLS-1$
			{
				setPopLoqMode(PopLoqMode.Parse(parameter.substring(2)));
				result = true;
			}
			else
			{
				// Anything unrecognised is handed to the base class.
				result = super.parseParameter(parameter);
			}
		}
		return result;
	}

	/**
	 * Get the POPLOQ specification
	 * @return The POPLOQ enum setting
	 */
	public final PopLoqMode getPopLoqMode()
	{
		return popLoqMode;
	}

	/**
	 * Set the POPLOQ specification
	 * @param value The POPLOQ enum setting
	 */
	public final void setPopLoqMode(PopLoqMode value)
	{
		popLoqMode = value;
	}

	/**
	 * Get the read parameters specification
	 * @return The read parameters setting
	 */
	@Override
	public final TriState getReadParameters()
	{
		return readParameters;
	}

	/**
	 * Set the read parameters specification
	 * @param value The read parameters setting
	 */
	@Override
	public final void setReadParameters(TriState value)
	{
		readParameters = value;
	}

	/**
	 * Get the reset parameters specification
	 * @return The reset parameters setting
	 */
	@Override
	public final TriState getResetParameters()
	{
		return resetParameters;
	}

	/**
	 * Set the reset parameters specification
	 * @param value The reset parameters setting
	 */
	@Override
	public final void setResetParameters(TriState value)
	{
		resetParameters = value;
	}

	/**
	 * Get the take no action specification
	 * @return The take no action setting
	 */
	@Override
	public final TriState getTakeNoAction()
	{
		return takeNoAction;
	}

	/**
	 * Set the take no action specification
	 * @param value The take no action setting
	 */
	@Override
	public final void setTakeNoAction(TriState value)
	{
		takeNoAction = value;
	}

	@Override
	public final boolean implementsReadParameters()
	{
		return true;
	}

	@Override
	public final boolean implementsResetParameters()
	{
		return true;
	}

	/**
	 * Take-no-action is reported as unimplemented, even though its field and accessors exist.
	 */
	@Override
	public final boolean implementsTakeNoAction()
	{
		return false;
	}
}
