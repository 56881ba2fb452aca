package app.bindings.list;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Vn.f_2 {
    private final long delay;
    private final int maxRetries;
    private final TimeUnit timeUnit;

    public RetryWithDelay(int maxRetries2, long delay2, TimeUnit timeUnit2) {
        maxRetries = maxRetries2;
        delay = delay2;
        timeUnit = timeUnit2;
    }

    @Override
    public Object c(Object t) {
        return retryOnError((Rn.f_2) t);
    }

    public Rn.f_2 retryOnError(Rn.f_2 source) {
        return source.I(new Vn.f_2() {
            // Counts every error this handler sees and is never reset. With maxRetries 3, errors 1
            // to 3 take the F0(delay, timeUnit) branch and the 4th returns E(error).
            private int retryCount;

            public Rn.f_2 onError(Throwable error) {
                this.retryCount = this.retryCount + 1;
                if (this.retryCount <= maxRetries) {
                    return Rn.f_2.F0(delay, timeUnit);
                }
                return Rn.f_2.E(error);
            }

            @Override
            public Object c(Object obj) {
                return onError((Throwable) obj);
            }
        });
    }
}
