/*
 * Three stateless screen states, each held as a single shared instance: loading, message and
 * content. ScanViewBindings.applyStateVisibility tells them apart with instanceof to decide which
 * of the progress bar, message text and list is shown.
 */
package app.overview.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScanState {

    /**
     * The marker is ignored and construction goes to the private constructor.
     */
    public ScanState(DefaultConstructorMarker marker) {
        this();
    }

    private ScanState() {
    }

    public static final class LoadingState extends ScanState {
        public static final LoadingState instance = new LoadingState();

        private LoadingState() {
            super(null);
        }
    }

    public static final class MessageState extends ScanState {
        public static final MessageState instance = new MessageState();

        private MessageState() {
            super(null);
        }
    }

    public static final class ContentState extends ScanState {
        public static final ContentState instance = new ContentState();

        private ContentState() {
            super(null);
        }
    }

}
