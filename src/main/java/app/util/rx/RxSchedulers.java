package app.util.rx;

import app.rx.observer.ExceptionHandler;
import app.rx.observer.RetryWithDelay;

import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ServerException;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers every request and bus subscription is composed with. The many names are
 * synonyms of four operations:
 * <ul>
 * <li>work on the io pool, deliver on the main thread: applySchedulers, ioMain, ioToMain,
 * ioToMainThread, ioToMainLoading, ioToMainSingle, withLoading, rxSchedulerHelper,
 * schedulerHelper, schedulers, rxFlowableHelper, applyRefreshSchedulers, applyIoToMain;</li>
 * <li>only subscribe on the io pool: io, applyIo, applyIoSchedulers, ioTransformer, subscribeIo,
 * subscribeOnIo, applyNoError, applyBackgroundSchedulers (delivery stays on the io pool);</li>
 * <li>only deliver on the main thread: applyMainSchedulers;</li>
 * <li>open the answer envelope (see {@link #handleResult()}): handleResult, handleResponse,
 * unwrapResponse, checkResult, applyHttpResult, applyErrorHandling, applyRequestHandling,
 * applyTransformer; applyMain, observeMain, mainThread and mainTransformer do the same and then
 * deliver on the main thread; applyRetry first retries failed transfers.</li>
 * </ul>
 */
public class RxSchedulers {

    /**
     * The code of a successful answer.
     */
    public static final int SUCCESS = 0;

    private RxSchedulers() {
    }

    // ---- io pool, then main thread ----

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMainThread() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMainLoading() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMainSingle() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> withLoading() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> schedulerHelper() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> schedulers() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> rxFlowableHelper() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> applyRefreshSchedulers() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> applyIoToMain() {
        return applySchedulers();
    }

    // ---- io pool only ----

    public static <T> FlowableTransformer<T, T> io() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> applyIo() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> applyIoSchedulers() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> ioTransformer() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> subscribeIo() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> subscribeOnIo() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> applyNoError() {
        return io();
    }

    public static <T> FlowableTransformer<T, T> applyBackgroundSchedulers() {
        return io();
    }

    // ---- main thread only ----

    public static <T> FlowableTransformer<T, T> applyMainSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // ---- the answer envelope ----

    /**
     * Opens the envelope: a code 0 answer gives its data; any other code fails with an
     * ApiException carrying the server's code and message. Transfer and parse failures become
     * ApiExceptions too (see ExceptionHandler), so subscribers only ever see ApiException.
     * An answer of code 0 without data (actions such as follow or report) gives the envelope
     * itself, so that its subscriber, which takes Object, still learns of the success.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> handleResult() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<HttpResponse<T>, Publisher<T>>() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public Publisher<T> apply(HttpResponse<T> response) {
                                if (response.getCode() != SUCCESS) {
                                    return Flowable.error(new ServerException(response.getCode(),
                                            response.getMessage(), response.getData()));
                                }
                                T data = response.getData();
                                return Flowable.just(data != null ? data : (T) response);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(Throwable throwable) {
                                return Flowable.error(ExceptionHandler.toApiException(throwable));
                            }
                        });
            }
        };
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> handleResponse() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> unwrapResponse() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> checkResult() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> applyHttpResult() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> applyErrorHandling() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> applyRequestHandling() {
        return handleResult();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> applyTransformer() {
        return handleResult();
    }

    /**
     * Opens the envelope (handleResult) and delivers on the main thread.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> applyMain() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                return upstream.compose(RxSchedulers.<T>handleResult())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> observeMain() {
        return applyMain();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> mainThread() {
        return applyMain();
    }

    public static <T> FlowableTransformer<HttpResponse<T>, T> mainTransformer() {
        return applyMain();
    }

    /**
     * Retries a failed transfer up to twice, a second apart, then opens the envelope. An error
     * code from the server is not retried.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> applyRetry() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                return upstream.retryWhen(new RetryWithDelay(2, 1000))
                        .compose(RxSchedulers.<T>handleResult());
            }
        };
    }

    /**
     * A Flowable of the one value.
     */
    public static <T> Flowable<T> toFlowable(T value) {
        return Flowable.just(value);
    }
}
