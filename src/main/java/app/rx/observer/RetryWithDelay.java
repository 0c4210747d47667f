/*
 * Handler for retryWhen that resubscribes the source after a fixed delay in milliseconds, up to
 * maxRetries times, and then passes the last error downstream.
 */
package app.rx.observer;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Flowable<Throwable>, Flowable<?>> {

    private final int maxRetries;
    private final int retryDelay;
    /**
     * Counts every error seen by this instance and is never reset, so one instance reused across
     * subscriptions shares a single retry budget.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    @Override
    public Flowable<?> apply(Flowable<Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, Flowable<?>>() {
                    @Override
                    public Flowable<?> apply(Throwable throwable) throws Exception {
                        // With maxRetries 1, as Downloader uses, the first error sets retryCount
                        // to 1 and retries after the delay; the second sets it to 2 and emits the
                        // error.
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Flowable.timer(retryDelay,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Flowable.error(throwable);
                    }
                });
    }
}
