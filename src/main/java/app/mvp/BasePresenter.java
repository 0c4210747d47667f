/*
 * Lifecycle contract for presenters: attach a view, later detach it.
 */
package app.mvp;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
