/*
 * Shows an animated entry banner and plays SVGA animations loaded from a URL. showWithMargin fills
 * the avatar, name and title views inside the given FrameLayout. It slides the layout horizontally
 * from the right screen edge with a five-second overshoot animation, then starts a looping Lottie
 * background if one is not already running. playSvgaLooped decodes an SVGA file from a URL with
 * the shared parser, then hands the result to the view and plays it from the first frame. show and
 * playSvga delegate with a zero margin and a zero loop count.
 */
package app.ui.car;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.SystemUtils;
import app.util.DeviceUtil;
import app.image.GlideImageLoader;
import app.util.LogUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvelor.fentian.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SvgaLoader {

    /**
     * Passes a zero margin, so the layout's current top margin is left as it is.
     */
    public static void show(Context context, FrameLayout layout, String id, String img, String name) {
        showWithMargin(context, layout, id, img, name, 0);
    }

    public static void showWithMargin(Context context, FrameLayout layout, String id, String img, String name, int marginTop) {
        if (layout == null) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // A zero marginTop skips this block. Other values are converted from dp to px and applied
        // only for frame or relative layout params; any other params type is left alone.
        if (marginTop != 0) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin = SystemUtils.dp2px(context, marginTop);
                layout.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = SystemUtils.dp2px(context, marginTop);
                layout.setLayoutParams(layoutParams);
            }
        }

        ImageView ivCarHeader = layout.findViewById(R.id.iv_car_header);
        // Without the avatar view the method stops right after making the layout visible, before
        // any text or animation setup.
        if (ivCarHeader == null) {
            return;
        }
        TextView tvNameA = layout.findViewById(R.id.tv_name_a);
        TextView tvCar = layout.findViewById(R.id.tv_car);
        LottieAnimationView ltCarBg = layout.findViewById(R.id.lt_car_bg);

        GlideImageLoader.loadCircle(context, img, ivCarHeader);
        tvNameA.setText(id + "正在开着");
        tvCar.setText(name);

        // slide the banner in from the right screen edge to the centre, then hide it
        float screenWidth = DeviceUtil.getScreenWidth();
        float targetWidth = DeviceUtil.dpToPx(342.0F);
        // Centres a 342dp-wide banner: on a 1080px screen where 342dp is 1026px, endX is (1080 -
        // 1026) / 2 = 27.
        float endX = (screenWidth - targetWidth) / 2;
        final float startX = screenWidth;
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        // The overshoot interpolator carries the value past endX before settling back, so the
        // banner briefly moves left of centre.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout == null) {
                    return;
                }
                float i = (float) animation.getAnimatedValue();
                if (i == targetWidth) {
                    layout.setVisibility(View.VISIBLE);
                }
                // Each frame sets the layout's absolute x, overriding the position its parent gave
                // it.
                layout.setX(i);
                if (i == endX) {
                    layout.setVisibility(View.GONE);
                }
            }
        });
        animator.start();

        //动画效果
        boolean isAnimation = ltCarBg.isAnimating();
        LogUtils2.logWithTag("TAG", "animating = " + isAnimation);
        //如果不在播放就重新播放
        if (!isAnimation) {
            // The JSON animation and its image folder both come from the app's assets under
            // recharge_gift.
            ltCarBg.setAnimation("recharge_gift/data.json");
            ltCarBg.loop(true);
            ltCarBg.setImageAssetsFolder("recharge_gift/src/");
            ltCarBg.playAnimation();
        }
    }

    public static void playSvga(String path, SVGAImageView svgaImageView) {
        playSvgaLooped(path, svgaImageView, 0);
    }

    public static void playSvgaLooped(String path, final SVGAImageView svgaImageView, int loop) {
        // Reuses the library's shared parser instead of creating one per call.
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // A loop of zero or less leaves the view's current loop count untouched.
        if (loop > 0) {
            svgaImageView.setLoops(loop);//设置循环次数，默认为0，也就是无限循环
        }
        try {
            // Releases the animation when the view is detached and clears the frame when playback
            // ends, so nothing stays on screen afterwards.
            svgaImageView.setClearsAfterDetached(true);
            svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
            // The decoded result arrives through the completion callback, not as a return value.
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (svgaImageView != null) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                        svgaImageView.stepToFrame(0, true);   //true一直播放
                    }

                    LogUtils2.log("   ===== onComplete");

                }

                @Override
                public void onError() {
                    LogUtils2.log("   ===== onError");
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@androidx.annotation.NonNull List<? extends File> list) {

                }

            });
        } catch (MalformedURLException e) {
            // A malformed path is only logged; no decoding starts, though any loop count set above
            // still applies.
            e.printStackTrace();
        }
    }
}
