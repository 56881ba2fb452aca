/*
 * Two scanner states, each carrying a string value equal to its own name.
 */
package app.datawedge;

public enum ScanState {
    WAITING("WAITING"),
    DISABLED("DISABLED");

    private final String value;

    ScanState(String value) {
        this.value = value;
    }

}
