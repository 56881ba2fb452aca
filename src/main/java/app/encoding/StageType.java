package app.encoding;

/**
 * The stage option (-st) of an encoder command. DEFAULT has the empty code and is left out of a command line.
 */
public enum StageType {
    DEFAULT("");

    private final String code;

    StageType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The constant with the given code; an unknown code throws IllegalArgumentException.
     */
    public static StageType fromCode(String code) {
        for (StageType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown StageType code: " + code);
    }
}
