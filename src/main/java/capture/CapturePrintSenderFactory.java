package capture;

import android.content.Context;

import app.capture.CapturePrintSender;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds the sender that reports each printed label as a print capture of its store.
 */
public final class CapturePrintSenderFactory {
    private CapturePrintSenderFactory() {
    }

    public static CapturePrintSender createCapturePrintSender(Context context) {
        return new CapturePrintSender(CaptureFactory.create(context), Dispatchers.getDefault());
    }
}
