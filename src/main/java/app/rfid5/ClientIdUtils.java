/*
 * Maps a client ID string to a small number: the five fixed ID strings give 1 to 5 in order, while
 * null, "default" and any other text give 0. Matching is exact and case-sensitive because it uses
 * String.equals.
 */
package app.rfid5;

public abstract class ClientIdUtils {
    private final static String logTag = "v";

    protected static int getClientIdNumber (String szClientID) {
        SledLogger.log(3, false, logTag, "getClientID");

        if (szClientID == null) {
            return 0;
        }
        if ( "default".equals(szClientID) ) {
            return 0;
        } else if ( "cid1-i01e15n16".equals(szClientID) ) {
            return 1;
        } else if ( "cid2-m02f16a18".equals(szClientID) ) {
            return 2;
        } else if ( "cid3-n00k16t16".equals(szClientID) ) {
            return 3;
        } else if ( "cid4-u13j17n30".equals(szClientID) ) {
            return 4;
        } else if ( "cid5-s13j17n04".equals(szClientID) ) {
            return 5;
        }

        return 0;
    }
}
