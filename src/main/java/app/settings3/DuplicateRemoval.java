/*
 * Fixed set of duplicate-removal settings named off, on, rnd, rep and clr; the private constructor
 * adds each instance to a shared name map that fromName searches. VALUES lists them with the
 * unregistered null UNSET first.
 */
package app.settings3;

import java.util.HashMap;

public class DuplicateRemoval extends LabeledOption {
    public static final DuplicateRemoval CLEAR_CACHE;
    private static final DuplicateRemoval[] VALUES;
    public static final DuplicateRemoval OFF;
    public static final DuplicateRemoval ON;
    public static final DuplicateRemoval REPORT_ONLY;
    public static final DuplicateRemoval ROUND_ONLY;
    public static final DuplicateRemoval UNSET;
    private static HashMap valuesByName;

    static {
        OFF = new DuplicateRemoval("off", "duplicate removal is off");
        ON = new DuplicateRemoval("on", "duplicate removal is on");
        ROUND_ONLY = new DuplicateRemoval("rnd", "duplicate removal is on and applies only to each inventory round");
        REPORT_ONLY = new DuplicateRemoval("rep", "duplicates are recognised, but not removed, only reported ");
        CLEAR_CACHE = new DuplicateRemoval("clr", "The duplicate cache will be cleared");
        UNSET = null;
        VALUES = new DuplicateRemoval[]{UNSET, OFF, ON, ROUND_ONLY, REPORT_ONLY, CLEAR_CACHE};
    }

    private DuplicateRemoval(String name, String description) {
        super(name, description);
        // The map field has no initializer, so the first constructor call during static setup
        // creates it before the first put.
        if(valuesByName == null) {
            valuesByName = new HashMap();
        }

        // Names are map keys, so a repeated name would replace the earlier instance.
        valuesByName.put(name, this);
    }

    public static final DuplicateRemoval fromName(String name) {
        // Example: "rnd " trims to "rnd" and yields ROUND_ONLY, while "RND" throws because keys
        // match case-sensitively.
        String trimmedName = name.trim();
        if(!valuesByName.containsKey(trimmedName)) {
            String msg = String.format("\'%s\' is not recognised as a value of %s", new Object[]{name, DuplicateRemoval.class.getName()});
            throw new IllegalArgumentException(msg);
        } else {
            return (DuplicateRemoval) valuesByName.get(trimmedName);
        }
    }
}
