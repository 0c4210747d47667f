/*
 * Plays an SVGA animation whose URL arrives through newInstance under "svga". lazyLoad finds the
 * view and decodes the file from that URL with the shared parser. The completion callback loads
 * the animation into the view and plays it from frame 0. startAnimation and stopAnimation let
 * callers toggle playback, and onDestroy clears the view.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.util.LogUtils2;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CarShowFragment extends SimpleFragment {
    private SVGAImageView svgaView;
    private boolean isAnimating;

    public static CarShowFragment newInstance(String url) {
        CarShowFragment fragment = new CarShowFragment();
        Bundle args = new Bundle();
        args.putString("svga", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseSvga();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.print("   ===== onPause");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_page;
    }

    @Override
    public void lazyLoad() {
        // svgaView is null before lazyLoad, so every method that touches it checks for null first.
        svgaView = (SVGAImageView) findView(R.id.svga_show);
        String url = getArguments().getString("svga");
        SVGAParser parser = SVGAParser.Companion.shareParser();
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // Frame 0 with the second argument true shows the first frame and starts
                    // playing from it.
                    if (svgaView != null) {
                        svgaView.setVideoItem(videoItem);
                        svgaView.stepToFrame(0, true);
                    }
                    isAnimating = true;
                    LogUtils2.print("   ===== onComplete");
                }

                @Override
                public void onError() {
                    // A decode failure is only logged, leaving the view empty.
                    LogUtils2.print("   ===== onError");
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });
        } catch (MalformedURLException e) {
            // new URL throws for a null or malformed string; nothing is then decoded and nothing
            // is shown.
            e.printStackTrace();
        }
    }

    /**
     * 释放 SVGA
     */
    public void releaseSvga() {
        // Clears the loaded animation; called from onDestroy.
        if (svgaView != null) {
            svgaView.clear();
        }
    }

    public void startAnimation() {
        isAnimating = true;
        if (svgaView != null) {
            svgaView.startAnimation();
        }
    }

    public void stopAnimation() {
        isAnimating = false;
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
    }
}
