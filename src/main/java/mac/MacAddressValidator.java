/*
 * Checks that a string is a MAC address made of six two-digit hex groups separated by colons, in
 * either letter case. Null returns false, and hyphen separators are rejected.
 */
package mac;

import kotlin.text.Regex;

public final class MacAddressValidator {

    private final static Regex macRegex = new Regex("^([0-9a-fA-F]{2}:){5}([0-9a-fA-F]{2})$");

    public final static int MAC_LENGTH = 8;
    public static final MacAddressValidator instance = new MacAddressValidator();

    private MacAddressValidator() {
        super();
    }

    public final boolean isValid(String address) {
        return address!=null? macRegex.matches(address):false;

    }

}
