package app.common.core.util.svga;

import com.opensource.svgaplayer.SVGACallback;

/** SVGACallback with empty defaults, so a caller overrides only what it needs (usually onFinished). */
public class SvgaCallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
