package app.logging2;

/**
 * Named with the other logging classes in LogBootstrap's list of frames to skip; it holds no
 * helpers yet.
 */
public final class LogExtensions {

    private LogExtensions() {
    }
}
