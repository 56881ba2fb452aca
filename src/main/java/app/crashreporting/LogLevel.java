package app.crashreporting;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR;
    
    /**
     * Built from values(), in declaration order from DEBUG to ERROR.
     */
    private static final Hk.a_2 allLevels = Hk.b_2.a(values());
}
