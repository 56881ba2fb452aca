/*
 * Maps a stream of errors to delayed signals, the shape that RxJava 1's retryWhen takes. Each
 * error waits the delay before a retry until maxRetries is spent, and then the error passes on.
 */
package com.galneto.retail.dravavex.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryDelayNotificationHandler implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final long delay;
    private final TimeUnit timeUnit;

    public RetryDelayNotificationHandler(int maxRetries, long delay, TimeUnit timeUnit) {
        this.maxRetries = maxRetries;
        this.delay = delay;
        this.timeUnit = timeUnit;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            private int attempts;

            @Override
            public Observable<?> call(Throwable e) {
                // attempts counts the errors seen by the mapper that call creates. With maxRetries
                // 2, the first two errors each start a timer and the third is re-emitted; with 0,
                // the first error is re-emitted.
                if (++attempts <= maxRetries) {
                    return Observable.timer(delay, timeUnit);
                }
                return Observable.error(e);
            }
        });
    }
}
