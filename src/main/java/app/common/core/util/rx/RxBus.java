package app.common.core.util.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * The app-wide event bus: one process-wide instance over a serialized PublishProcessor. post
 * may be called from any thread; each subscriber receives the events posted after it
 * subscribed whose class is (a subclass of) the one it asked for. getDefault and getInstance
 * are the same instance; toFlowable, toObservable and observe are the same stream.
 * Subscriptions can be kept under an owner (addSubscription) and released together
 * (unSubscribe).
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final FlowableProcessor<Object> mBus;

    /**
     * Subscriptions kept per owner (an activity, a download callback...).
     */
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    private RxBus() {
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public static RxBus getInstance() {
        return getDefault();
    }

    /**
     * Sends an event to every current subscriber of its class.
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * The events of the given class posted from now on, on the poster's thread. Buffered, so a
     * subscriber that observes on another thread loses none.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType).onBackpressureBuffer();
    }

    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return toFlowable(eventType);
    }

    public <T> Flowable<T> observe(Class<T> eventType) {
        return toFlowable(eventType);
    }

    /**
     * Delivers the events of the given class to the action on the main thread.
     */
    public <U> Disposable subscribe(Class<U> eventType, Consumer<U> action) {
        return toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    /**
     * Delivers the events of the given class to next on the main thread, and an error of the
     * stream to error.
     */
    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> next, Consumer<Throwable> error) {
        return toFlowable(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    /**
     * Keeps a subscription under its owner until unSubscribe(owner).
     */
    public void addSubscription(Object owner, Disposable disposable) {
        synchronized (mSubscriptions) {
            CompositeDisposable disposables = mSubscriptions.get(owner);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                mSubscriptions.put(owner, disposables);
            }
            disposables.add(disposable);
        }
    }

    /**
     * Disposes every subscription kept under the owner and forgets the owner.
     */
    public void unSubscribe(Object owner) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
