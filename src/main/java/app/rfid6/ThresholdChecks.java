/*
 * Inclusive upper-bound checks of an int against 10 and 25.
 */
package app.rfid6;

public abstract class  ThresholdChecks {

    public static boolean isAtMostTen(int i) {
        return i <= 10;
    }

    static boolean isAtMostTwentyFive(int i) {
        return i <= 25;
    }

}
