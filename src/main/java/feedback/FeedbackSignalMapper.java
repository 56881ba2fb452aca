/*
 * Adapts the app's FeedbackPort to an IdHandDeviceDriver. Each Feedback value is translated into
 * the matching FeedbackSender command and passed to the driver's extensions call. The work happens
 * synchronously inside sendFeedback, which never suspends and returns Unit once the command is
 * handed over.
 */
package feedback;

import app.device.idhand.IdHandDeviceDriver;

import app.feedback.Feedback;

import app.ports.FeedbackPort;

import app.reader.bluetooth.FeedbackSender;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSignalMapper implements FeedbackPort {
    private final IdHandDeviceDriver driver;

    /**
     * The driver is the mapper's only state and stays fixed for its lifetime.
     */
    public FeedbackSignalMapper(IdHandDeviceDriver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.driver = driver;
    }

    @Override
    public Object sendFeedback(Feedback item, Continuation<? super Unit> continuation) {
        // Switching on a null item throws NullPointerException. Any value not listed below falls
        // to default and sends nothing.
        switch (item) {
            case NOTIFY:
                driver.extensions(FeedbackSender.Feedback.NotifyFeedback.instance);
                break;
            case SUBTLE:
                driver.extensions(FeedbackSender.Feedback.NotifySubtleFeedback.instance);
                break;
            // SUCCESS sends the repeating success signal, while SUCCESSVARIANT sends the single
            // SuccessFeedback.
            case SUCCESS:
                driver.extensions(FeedbackSender.Feedback.RepeatSuccessFeedback.instance);
                break;
            case SUCCESSVARIANT:
                driver.extensions(FeedbackSender.Feedback.SuccessFeedback.instance);
                break;
            case FAILURE:
                driver.extensions(FeedbackSender.Feedback.FailureFeedback.instance);
                break;
            case ALERT:
                driver.extensions(FeedbackSender.Feedback.AlertFeedback.instance);
                break;
            case CONNECT:
                driver.extensions(FeedbackSender.Feedback.ConnectFeedback.instance);
                break;
            case DISCONNECT:
                driver.extensions(FeedbackSender.Feedback.DisconnectFeedback.instance);
                break;
            case BATTERY_LOW:
                driver.extensions(FeedbackSender.Feedback.BatteryLowFeedback.instance);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
