/*
 * Fixed set of named alert-sound settings looked up by short name; each instance built here
 * registers itself in a shared name map that fromName reads.
 */
package app.settings3;

import java.util.HashMap;

public class AlertSound extends LabeledOption {
    private static final AlertSound[] VALUES;
    public static final AlertSound OFF;
    public static final AlertSound ON;
    public static final AlertSound UNSET;
    private static HashMap valuesByName;

    static {
        OFF = new AlertSound("off", "alert sound for each round returning tags");
        ON = new AlertSound("on", "alert sound for each tag returned");
        // UNSET is null and never registered, so fromName cannot return it.
        UNSET = null;
        VALUES = new AlertSound[]{UNSET, OFF, ON};
    }

    private AlertSound(String name, String description) {
        super(name, description);
        if(valuesByName == null) {
            valuesByName = new HashMap();
        }

        valuesByName.put(name, this);
    }

    public static final AlertSound fromName(String name) {
        // Surrounding spaces are dropped before lookup, so " on " gives ON; an unknown name throws
        // with the untrimmed input in the message.
        String trimmedName = name.trim();
        if(!valuesByName.containsKey(trimmedName)) {
            String msg = String.format("\'%s\' is not recognised as a value of %s", new Object[]{name, AlertSound.class.getName()});
            throw new IllegalArgumentException(msg);
        } else {
            return (AlertSound) valuesByName.get(trimmedName);
        }
    }
}
