/*
 * Turns an EPC hex string into a numeric tag password.
 */
package rfid.password;

public interface PasswordCalculator {
    long calculate(String str);
}
