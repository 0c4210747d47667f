/*
 * A round avatar with a decorative pendant frame stacked over it, inflated from a layout and bound
 * with ButterKnife. The setters load images through GlideImageLoader, fetching the avatar at a
 * resized URL with a fallback image. onMeasure insets the avatar by a fraction of the view width
 * so it sits inside the frame.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;

public class PhotoWithPendantView extends FrameLayout {

    public static final String TAG = "PhotoWithPendantView";
    private Context mContext;
    /**
     * Fraction of the width used as the avatar's inset on every side.
     */
    public static final double TEMP = 0.18;

    @BindView(R.id.iv_pendant_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.iv_pendant_bg)
    public ImageView mIvPendant;

    public ImageView getIvPendant() {
        return mIvPendant;
    }

    public ImageView getIvPhoto() {
        return mIvPhoto;
    }

    public PhotoWithPendantView(Context context) {
        super(context);
        initView(context);
    }

    public PhotoWithPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoWithPendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_pendant, this, true);
        // Binding must follow inflation, since it looks up both image views inside the inflated
        // content.
        ButterKnife.bind(this, view);
    }

    public void setPhoto(String url){
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(url), R.drawable.ic_load_none,
                mIvPhoto);
    }

    public void setPhotoAndPendant(String headUrl, String pendand){
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(headUrl), R.drawable.ic_load_none,
                mIvPhoto);
        GlideImageLoader.loadSafely(mContext, pendand, mIvPendant);
    }

    /**
     * An empty pendant URL clears the frame to transparent, so an earlier pendant does not stay
     * visible.
     */
    public void setPhotoPendant(String pendant) {
        if(TextUtils.isEmpty(pendant)) {
            mIvPendant.setImageResource(R.color.transparent);
            return;
        }
        GlideImageLoader.loadSafely(mContext, pendant, mIvPendant);
    }

    /**
     * A resource id of 0 leaves the current pendant unchanged, unlike the empty-string case, which
     * clears it.
     */
    public void setPhotoPendant(int resource) {
        if(resource == 0) {
            return;
        }
        GlideImageLoader.loadResourceFitCenter(mContext, resource, mIvPendant);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重置布局参数，让头型框包裹进去
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Relies on the layout's first child being a ViewGroup whose first child uses margin
        // layout params; any other layout makes these casts fail.
        ViewGroup childAt = (ViewGroup) getChildAt(0);
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)
                childAt.getChildAt(0).getLayoutParams();

        // For a width of 200 px the inset is (int)(200 × 0.18) = 36 px on each side, leaving about
        // 128 px for the avatar.
        int radius = (int) (width * TEMP);
        // The children are measured again with the new inset, so this pass lays them out with it.
        layoutParams.setMargins(radius, radius, radius, radius);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the raw spec sizes, not the children's sizes, so the view takes whatever size
        // its parent allows.
        setMeasuredDimension(width, height);
    }
}
