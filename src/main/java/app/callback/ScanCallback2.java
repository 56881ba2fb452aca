/*
 * Declares nine void, parameterless callbacks; an implementer must provide each, and none receives
 * event data.
 */
package app.callback;

public interface ScanCallback2 {

    public void onStarted();
    public void onStopped();
    public void onReset();
    public void onTick();
    public void onError();
    public void onRetry();
    public void onResume2();
    public void onFinished();
    public void onUpdate();
}
