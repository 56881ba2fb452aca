/*
 * Checked exception that carries an optional resource-bundle key and format arguments alongside
 * its plain message. Using these, localize builds a translated message for a locale and falls back
 * to getMessage when no translation is found.
 */
package com.ixleria.aidc.api;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AidcException extends Exception {

    private String messageKey=null;
    private Object[] messageArguments=null;

    public AidcException()
    {
    }

    public AidcException(AidcException msg)
    {
        // Passing the other exception to super makes it the cause, so getMessage here returns its
        // toString. The key and argument array are shared with it, not copied.
        super(msg);
        messageKey=msg.messageKey;
        messageArguments=msg.messageArguments;
    }

    public AidcException(String msg, String messageKey, Object... messageArguments)
    {
        super(msg);
        this.messageKey = messageKey;
        this.messageArguments = messageArguments;
    }

    public String localize(Locale locale) {
        String ret;
        try {
            if (messageKey == null || locale == null) {
                ret = getMessage();
            } else {
                ResourceBundle messages = ResourceBundle.getBundle("com.ixleria.aidc.Messages", locale);
                if (messages == null) {
                    ret = getMessage();
                } else {
                    // A key that is absent from the bundle throws MissingResourceException, which
                    // is caught below to fall back to getMessage; a missing bundle ends up there
                    // too.
                    String msg = messages.getString(messageKey);
                    if (msg == null) {
                        ret = getMessage();
                    } else {
                        if (messageArguments == null) {
                            ret = msg;
                        } else {
                            // For example, the pattern "Bad tag {0}" with argument "X" becomes
                            // "Bad tag X". With no varargs the array is empty, not null, so this
                            // branch still runs.
                            ret = MessageFormat.format(msg, messageArguments);
                        }
                    }
                }
            }
        } catch (MissingResourceException e) {
            ret = getMessage();
        }
        return ret;
    }

    @Override
    public String getLocalizedMessage() {
        return localize(Locale.getDefault());
    }

}
