package app.encoding;

/**
 * The analysis option (-sa) of an encoder command. DEFAULT has the empty code and is left out of a command line.
 */
public enum AnalysisType {
    DEFAULT("");

    private final String code;

    AnalysisType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The constant with the given code; an unknown code throws IllegalArgumentException.
     */
    public static AnalysisType fromCode(String code) {
        for (AnalysisType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown AnalysisType code: " + code);
    }
}
