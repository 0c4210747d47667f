/*
 * UI callbacks shared by all views: text messages and loading state.
 */
package app.mvp;

public interface BaseView {

    void showMessage(String msg);

    void setLoading(boolean isLoading);

}
