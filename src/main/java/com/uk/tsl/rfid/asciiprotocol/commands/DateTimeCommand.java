/*
 * Reads or sets the device date and time by running two protocol commands, ".da" then ".tm", from
 * one object. appendCommandArguments writes both command lines at once. The date and time reply
 * texts are stored by parseResponseLine and joined in onResponseReceived, which parses them into
 * the value after the second round. The command name serves as shared phase state and is ".da"
 * outside an exchange.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateTimeCommand extends AsciiSelfResponderCommandBase
{
    // /#regionCommand Response

    /** The device date/time in local time */
    public final Date   getValue()
    {
        return value;
    }
    public final void   setValue(Date value)
    {
        this.value = value;
    }
    private Date        value;

    // / #endregion

    // #region Constructor

    public DateTimeCommand()
    {
        super(".da");
    }

    /**
     * Return an initialised <code>DateTimeCommand</code> to retrieve the device date and time
     */
    public static DateTimeCommand synchronousCommand()
    {
        DateTimeCommand command = new DateTimeCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    /**
     * Return an initialised <code>DateTimeCommand</code> to set the device date and time
     * 
     * @param date
     *            The date and time to set
     */
    public static DateTimeCommand synchronousCommand(Date date)
    {
        DateTimeCommand command = new DateTimeCommand();
        command.setSynchronousCommandResponder(command);
        command.setValue(date);
        return command;
    }

    // / #endregion

    @Override
    protected void appendCommandArguments(StringBuilder builder)
    {
        super.appendCommandArguments(builder);

        // With no value set, no date or time argument is written, so the two lines only query the
        // device.
        if (getValue() != null)
        {
            builder.append(new SimpleDateFormat("yyMMdd", Constants.COMMAND_LOCALE).format(getValue()));
        }
        builder.append("\r\n");

        // The second line's base arguments are written under ".tm"; the name goes back to ".da"
        // before the time text, since an exchange starts in the ".da" phase.
        switchCommand(".tm");
        super.appendCommandArguments(builder);

        switchCommand(".da");
        if (getValue() != null)
        {
            builder.append(new SimpleDateFormat("HHmmss", Constants.COMMAND_LOCALE).format(getValue()));
        }
        builder.append("\r\n");
    }
    
    /**
     * Raw reply values, kept across both phases and joined for parsing once the ".tm" reply
     * arrives.
     */
    private String dateText;
    private String timeText;

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload)
    {
        if (super.parseResponseLine(line, prefix, value, isPayload))
        {
            return true;
        }
        // The date text is stored but the line is not claimed, so control falls through and false
        // is returned.
        if ("DA".equals(prefix))
        {
            dateText = value;
        }
        if ("TM".equals(prefix))
        {
            timeText = value;
            appendToResponse(line);
            return true;
        }
        return false;
    }
    
    /**
     * Response lines from the ".da" phase, held until the ".tm" phase ends and then placed ahead
     * of its lines.
     */
    private ArrayList responses;
    
    @Override
    protected void onResponseReceived(boolean isTimedOut)
    {
        // A successful ".da" phase skips the base handler, so completion waits for the ".tm"
        // reply; a failed first phase completes at once.
        if (".da".equals(getCommandName()))
        {
            if (isSuccessful())
            {
                responses = new ArrayList();
                responses.addAll(getResponse());
                switchCommand(".tm");
            }
            else
            {
                super.onResponseReceived(isTimedOut);
            }
        }
        else
        {
            switchCommand(".da");

            responses.addAll(getResponse());
            setResponse(responses);
            
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Constants.COMMAND_LOCALE);
            // A null or malformed part yields a ParseException, which clears the value and marks
            // failure.
            String dateTime = dateText + " " + timeText;
            try
            {
                setValue(dateFormat.parse(dateTime));
            }
            catch (ParseException e)
            {
                setValue(null);
                setSuccessful(false);
            }
            super.onResponseReceived(isTimedOut);
        }
    }
    
    @Override
    protected void reset()
    {    
        // Resetting only in the ".da" phase keeps the stored date text through the ".tm" phase.
        if (".da".equals(getCommandName()))
        {
            super.reset();
            dateText = null;
            timeText = null;
        }
    }
}
