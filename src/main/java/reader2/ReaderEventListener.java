package reader2;

public interface ReaderEventListener {

    void playSound(ReaderConstants.NotificationSound sound);

    void stopSound();

    abstract class Defaults {
        // Default implementation of stopSound(): does nothing
        public static void applyDefaults(ReaderEventListener listener) {

        }
    }
}
