/*
 * Funnels every subscriber error into onApiError, passing ApiException errors through unchanged
 * and wrapping any other throwable in an ApiException with code 123.
 */
package app.rx.observer;

import com.jalvelor.fentian.module.http.exception.ApiException;

public abstract class ErrorConsumer<T> implements org.reactivestreams.Subscriber<T> {


    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onApiError((ApiException) e);
        } else {
            onApiError(new ApiException(e,
                    123));
        }

    }

    public abstract void onApiError(ApiException e);

}
