/*
 * Routes a result by its type: 0 goes to onCompleteResult and 1 to onErrorResult. Any other type
 * is dropped, and both hooks do nothing unless a subclass overrides them.
 */
package app.battery;

public abstract class ResumeDispatcher {
    protected void onCompleteResult(int actionId, int result, Object extra) {
    }

    protected void onErrorResult(int actionId, int result, Object extra) {
    }

    public final void dispatch(int type, int actionId, int result, Object extra) {
        if (type == 0) {
            onCompleteResult(actionId, result, extra);
        } else if (type == 1) {
            onErrorResult(actionId, result, extra);
        }
    }
}
