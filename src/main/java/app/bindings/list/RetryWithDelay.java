/*
 * Maps a stream of errors to a stream of delays for RxJava 1 retry handling. Each error becomes a
 * timer of the configured delay until the error count passes maxRetries; from then on the error
 * itself is emitted instead.
 */
package app.bindings.list;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements rx.functions.Func1 {
    private final long delay;
    private final int maxRetries;
    private final TimeUnit timeUnit;

    public RetryWithDelay(int maxRetries, long delay, TimeUnit timeUnit) {
        this.maxRetries = maxRetries;
        this.delay = delay;
        this.timeUnit = timeUnit;
    }

    @Override
    public Object call(Object errors) {
        return retryOnError((rx.Observable) errors);
    }

    public rx.Observable retryOnError(rx.Observable source) {
        return source.flatMap(new rx.functions.Func1() {
            // The counter belongs to the function made by one retryOnError call, so each call
            // starts counting from zero.
            private int retryCount;

            public rx.Observable onError(Throwable error) {
                this.retryCount = this.retryCount + 1;
                // With maxRetries 2, the first and second errors each give a timer and the third
                // gives Observable.error.
                if (this.retryCount <= maxRetries) {
                    return rx.Observable.timer(delay, timeUnit);
                }
                return rx.Observable.error(error);
            }

            @Override
            public Object call(Object error) {
                return onError((Throwable) error);
            }
        });
    }
}
