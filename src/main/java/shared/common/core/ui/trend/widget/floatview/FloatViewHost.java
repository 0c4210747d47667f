package shared.common.core.ui.trend.widget.floatview;

/**
 * Shows and hides the floating audio player window.
 */
public interface FloatViewHost {

    void show();

    void hide();
}
