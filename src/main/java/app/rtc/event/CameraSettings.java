package app.rtc.event;

import android.content.Context;

import com.faceunity.nama.FURenderer;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * The capture module's preprocessor: beauty effects through FaceUnity's FURenderer. When the
 * renderer cannot start (FaceUnity refuses to initialise), the camera callback gets onError, and
 * the screens fall back to plain Agora.
 */
public class CameraSettings implements IPreprocessor {
    /** Error code reported when the FaceUnity renderer is not initialised. */
    public static final int ERROR_RENDERER_INIT = 1;

    public interface CameraCallback {
        void onError(int errCode, String errMsg);
    }

    private final Context context;
    private final FURenderer renderer;
    private CameraCallback cameraCallback;
    private boolean enabled = true;

    public CameraSettings(Context context) {
        this.context = context;
        this.renderer = new FURenderer(context);
    }

    public FURenderer getRenderer() {
        return renderer;
    }

    public void setCameraCallback(CameraCallback callback) {
        this.cameraCallback = callback;
    }

    @Override
    public void initPreprocessor() {
        if (!FURenderer.isInit()) {
            FURenderer.setup(context);
        }
        if (!FURenderer.isInit()) {
            if (cameraCallback != null) {
                cameraCallback.onError(ERROR_RENDERER_INIT, "FaceUnity renderer not initialised");
            }
            return;
        }
        renderer.onSurfaceCreated();
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void releasePreprocessor() {
        renderer.onSurfaceDestroyed();
    }
}
