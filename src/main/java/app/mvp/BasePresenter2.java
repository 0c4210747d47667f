/*
 * Holds the attached view and one lazily created CompositeDisposable that collects event-bus
 * subscriptions and other disposables. detachView drops the view and disposes everything collected
 * so far.
 */
package app.mvp;

import app.common.core.util.rx.RxBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BasePresenter2 <T extends BaseView> implements BasePresenter<T> {

    public T view;

    public CompositeDisposable disposables;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;

        clearDisposables();
    }

    public <U> void subscribeEvent(Class<U> eventType, Consumer<U> action) {
        // The container is created on first use, so a presenter that never subscribes holds none.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(RxBus.getDefault().subscribe(eventType, action));
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Same as addDisposable.
     */
    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Same as addDisposable.
     */
    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void clearDisposables() {
        // A disposed CompositeDisposable stays disposed, so anything added after detachView is
        // disposed at once instead of being kept.
        if (disposables != null) disposables.dispose();
    }
}
