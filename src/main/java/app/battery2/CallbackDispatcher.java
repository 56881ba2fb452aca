/*
 * Base for callback receivers. dispatch routes a message by its what value, 0 to 4, to the
 * matching onCode hook and passes arg1, arg2 and obj along. Each hook does nothing by default, so
 * subclasses override only the kinds they wait for.
 */
package app.battery2;

public abstract class CallbackDispatcher {
    protected void onCode0(int code, int value1, Object value2) {
    }

    protected void onCode1(int code, int value1, Object value2) {
    }

    protected void onCode2(int code, int value1, Object value2) {
    }

    protected void onCode3(int code, int value1, Object value2) {
    }

    protected void onCode4(int code, int value1, Object value2) {
    }

    // Routes a callback to the handler for its callback kind; unknown kinds are ignored.
    public final void dispatch(int what, int arg1, int arg2, Object obj) {
        if (what == 0) {
            onCode0(arg1, arg2, obj);
            return;
        }
        if (what == 1) {
            onCode1(arg1, arg2, obj);
            return;
        }
        if (what == 2) {
            onCode2(arg1, arg2, obj);
        } else if (what == 3) {
            onCode3(arg1, arg2, obj);
        } else {
            // Any what value outside 0 to 4 is dropped silently.
            if (what != 4) {
                return;
            }
            onCode4(arg1, arg2, obj);
        }
    }
}
