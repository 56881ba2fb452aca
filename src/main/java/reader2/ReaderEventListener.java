package reader2;

public interface ReaderEventListener {

    void playSound(ReaderConstants.NotificationSound sound);

    default void close() {
    }

    abstract class Defaults {
        // Default implementation of stopSound(): does nothing
        public static void applyDefaults(ReaderEventListener listener) {

        }
    }

    /** Body of close() for implementors that call the interface's version explicitly. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void close(ReaderEventListener listener) {
        }
    }
}
