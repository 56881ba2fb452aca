package app.battery2;

/**
 * Subclasses override only the handlers they need. Every default handler does nothing.
 */
public abstract class CallbackDispatcher {
    protected void onCode0(int i, int i2, Object obj) {
    }

    protected void onCode1(int i, int i2, Object obj) {
    }

    protected void onCode2(int i, int i2, Object obj) {
    }

    protected void onCode3(int i, int i2, Object obj) {
    }

    protected void onCode4(int i, int i2, Object obj) {
    }

    // Routes a callback to the handler for its callback kind; unknown kinds are ignored.
    public final void dispatch(int i, int i2, int i3, Object obj) {
        // The first argument picks the handler, and the other three are passed through unchanged.
        if (i == 0) {
            onCode0(i2, i3, obj);
            return;
        }
        if (i == 1) {
            onCode1(i2, i3, obj);
            return;
        }
        if (i == 2) {
            onCode2(i2, i3, obj);
        } else if (i == 3) {
            onCode3(i2, i3, obj);
        } else {
            if (i != 4) {
                return;
            }
            onCode4(i2, i3, obj);
        }
    }
}
