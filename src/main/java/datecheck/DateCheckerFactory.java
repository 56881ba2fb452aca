/*
 * Singleton factory. Each call builds a new DateChecker2 from a fixed long constant and the
 * sensors API of the shared ApiClient.
 */
package datecheck;

import client.ApiClient;

public final class DateCheckerFactory {
    public static final DateCheckerFactory INSTANCE = new DateCheckerFactory();

    private DateCheckerFactory() {
    }

    public final DateChecker createChecker() {
        return new DateChecker2(1729509353539L, ApiClient.Companion.getInstance().getSensorsApi());
    }
}
