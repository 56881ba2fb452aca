package notifier;

import java.util.Map;

/**
 * Receives the entries of the reporting logger: the app info once, then each entry by level.
 */
public interface LogNotifier {
    void setAppInfo(Map map);

    void debug(Throwable throwable, String message);

    void info(String message);

    void info(Throwable throwable, String message);

    void warning(Throwable throwable, String message);

    void error(Throwable throwable, String message);
}
