package text;

/**
 * The text one group of a {@link RegexMatch} captured.
 */
public final class RegexGroup {
    private final String value;

    RegexGroup(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
