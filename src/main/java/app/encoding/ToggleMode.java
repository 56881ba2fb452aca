package app.encoding;

/**
 * A switchable option of an encoder command: on, off or not given. DEFAULT has the empty code and is left out of a command line.
 */
public enum ToggleMode {
    DEFAULT(""),
    ENABLED("on"),
    DISABLED("off");

    private final String code;

    ToggleMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The constant with the given code; an unknown code throws IllegalArgumentException.
     */
    public static ToggleMode fromCode(String code) {
        for (ToggleMode value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown ToggleMode code: " + code);
    }
}
