package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends ".da". With no date set it only queries the device date. With a date set, it also sends
 * "-s" and the date as yyMMdd.
 */
public class DateCommand extends AsciiSelfResponderCommandBase
{
    // /#regionCommand Response

    /** The device date in local time */
    public final Date   getDate()
    {
        return date;
    }
    public final void   setDate(Date value)
    {
        date = value;
    }
    private Date        date;

    // / #endregion

    // #region Constructor

    public DateCommand()
    {
        super(".da");
    }

    /**
     * Return an initialised <code>DateCommand</code> to retrieve the device date
     */
    public static DateCommand synchronousCommand()
    {
        DateCommand command = new DateCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    /**
     * Return an initialised <code>DateCommand</code> to set the device date
     * 
     * @param date
     *            The date to set
     */
    public static DateCommand synchronousCommand(Date date)
    {
        DateCommand command = new DateCommand();
        command.setSynchronousCommandResponder(command);
        command.setDate(date);
        return command;
    }

    // / #endregion

    @Override
    protected void appendCommandArguments(StringBuilder builder)
    {
        super.appendCommandArguments(builder);

        // A null date means query only, so no "-s" argument is added.
        if (getDate() != null)
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd", Constants.COMMAND_LOCALE);
            builder.append("-s" + dateFormat.format(getDate()));
        }
    }

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload)
    {
        if (super.parseResponseLine(line, prefix, value, isPayload))
        {
            return true;
        }
        if ("DA".equals(prefix))
        {
            // The reply uses a four-digit year with dashes, which differs from the six-digit
            // yyMMdd form sent.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Constants.COMMAND_LOCALE);
            try
            {
                // Surrounding whitespace is trimmed before parsing. A malformed date returns false.
                setDate(dateFormat.parse(value.trim()));
                appendToResponse(line);
                return true;
            }
            catch (ParseException e)
            {
                // The line could not be parsed as a date, so it is not handled here.
                return false;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Through erasure the cast to T is not checked at run time, so the original checked
        // exception propagates unchanged.
        throw (T) thrown;
    }
}
