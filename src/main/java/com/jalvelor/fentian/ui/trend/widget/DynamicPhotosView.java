/*
 * Lays out up to nine photo thumbnails from a list of URLs in a fixed set of nine inflated
 * ImageViews, and opens a full-size photo viewer when one is tapped. Callers configure the view
 * through the chainable with* setters, where withPhotoUrls picks a layout mode from the list size.
 * They then call layoutPhotos, which sizes, loads and shows the views it needs and hides the rest.
 * The container width, the photo list and the needSave flag are kept in fields that both the
 * layout code and the click listener read. The listener reads them when the tap happens, not at
 * layout time.
 */
package com.jalvelor.fentian.ui.trend.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.LogUtils2;
import app.util.SystemUtils;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotosView extends FrameLayout {
    public static final String        LOG_TAG    = "DynamicPhotosView";
    private             Context       context;
    private             Activity      activity;
    private             List<String>  photoUrls;
    /**
     * Filled by layoutPhotos in slot order iv1 to iv9. Every layout helper indexes it, so it is
     * null until layoutPhotos runs.
     */
    private             ImageView[]   photoViews;
    @BindView(R.id.item_trend_pic_iv1)
    public              ImageView     mItemTrendPicIv1;
    @BindView(R.id.item_trend_pic_iv2)
    public              ImageView     mItemTrendPicIv2;
    @BindView(R.id.item_trend_pic_iv3)
    public              ImageView     mItemTrendPicIv3;
    @BindView(R.id.item_trend_pic_iv4)
    public              ImageView     mItemTrendPicIv4;
    @BindView(R.id.item_trend_pic_iv5)
    public              ImageView     mItemTrendPicIv5;
    @BindView(R.id.item_trend_pic_iv6)
    public              ImageView     mItemTrendPicIv6;
    @BindView(R.id.item_trend_pic_iv7)
    public              ImageView     mItemTrendPicIv7;
    @BindView(R.id.item_trend_pic_iv8)
    public              ImageView     mItemTrendPicIv8;
    @BindView(R.id.item_trend_pic_iv9)
    public              ImageView     mItemTrendPicIv9;
    /**
     * 0 lays out nothing, 1 is a single photo, 2 covers two to four photos and 3 covers five to
     * nine. Only withPhotoUrls sets it.
     */
    private             int           layoutMode;
    /**
     * Pixel width that thumbnail sizes are derived from. 0 means no width was given, and each
     * layout then falls back to a fixed dp size.
     */
    private             int           containerWidth;
    /**
     * Handed to the photo viewer on tap. It is read at click time, so a later withNeedSave still
     * takes effect for views already laid out.
     */
    private             boolean       needSave;

    public DynamicPhotosView(Context context) {
        super(context);
        initView(context);
    }

    public DynamicPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Inflates with attachToRoot true so the nine ImageViews become children of this view, then
     * binds the annotated fields. The fields must be bound before layoutPhotos copies them into
     * photoViews.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_photo, this, true);
        ButterKnife.bind(this);
    }

    //单图
    private void layoutSinglePhoto() {
        // The square side is two thirds of the container, e.g. a width of 900 gives (int) (900 /
        // 1.5f) = 600 px. With no width the side is 150 dp.
        if (containerWidth == 0) {
            bindPhotoView(mItemTrendPicIv1, 0, SystemUtils.dp2px(context, 150), 1);
        } else {
            bindPhotoView(mItemTrendPicIv1, 0, (int) (containerWidth / 1.5f), 1);
        }
        setViewGone(1);
    }

    //四图
    private void layoutFourPhotos() {
        // Each photo is a square of width / 2.4, e.g. 720 gives 300 px, or 120 dp when no width is
        // set. getPhotoView places the photos in slots 0, 1, 3 and 4.
        for (int i = 0; i < photoUrls.size(); i++) {
            if (i <= 8) {
                if (containerWidth == 0) {
                    bindPhotoView(getPhotoView(i, 2), i, SystemUtils.dp2px(context, 120), 2);
                } else {
                    bindPhotoView(getPhotoView(i, 2), i, (int) (containerWidth / 2.4f), 2);
                }
            }
        }
        setViewGone(2);
    }

    //五到九图
    private void layoutNinePhotos() {
        LogUtils2.info("onLayout  setDateView3" + containerWidth);
        // Three squares per row at width / 3, e.g. 900 gives 300 px, or 80 dp when no width is
        // set. Photo i goes into slot i.
        for (int i = 0; i < photoUrls.size(); i++) {
            if (i <= 8) {
                if (containerWidth == 0) {
                    bindPhotoView(getPhotoView(i, 3), i, SystemUtils.dp2px(context, 80), 3);
                } else {
                    // 宫格方式排列 3 列
                    bindPhotoView(getPhotoView(i, 3), i, (int) (containerWidth / 3f), 3);
                }
            }
        }
        setViewGone(3);
    }

    /**
     * Maps a photo index to a slot. Only when code is 2 are indexes 2 and 3 moved to slots 3 and
     * 4, so four photos fill slots 0, 1, 3 and 4.
     */
    private ImageView getPhotoView(int i, int code) {
        ImageView imageView = photoViews[i];
        if (code == 2) {
            if (i == 2) {
                imageView = photoViews[3];
            }
            if (i == 3) {
                imageView = photoViews[4];
            }
        }
        return imageView;
    }

    /**
     * Overwrites the view's existing layout params with a square of side length. The mode picks
     * the resized form of the URL: 1 the large 720 form, 2 the 480 form, 3 the 360 form, each with
     * ic_load_none as the error image. The view is made visible here, so setViewGone has to run
     * after all binds to hide unused slots.
     */
    private void bindPhotoView(ImageView imageView, final int position, int length, int mode) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = length;
        layoutParams.height = length;
        imageView.setLayoutParams(layoutParams);
        switch (mode) {
            case 1:
                GlideImageLoader.loadWithError(context,
                        ImageUrls.resizeLarge720Url(photoUrls.get(position)),
                        R.drawable.ic_load_none, imageView);
                break;
            case 2:
                GlideImageLoader.loadWithError(context,
                        ImageUrls.resizeBanner480Url(photoUrls.get(position)),
                        R.drawable.ic_load_none, imageView);
                break;
            case 3:
                GlideImageLoader.loadWithError(context,
                        ImageUrls.resize360Url(photoUrls.get(position)),
                        R.drawable.ic_load_none, imageView);
                break;
        }

        imageView.setVisibility(VISIBLE);
        // A new listener on each bind captures position, the index into photoUrls at which the
        // viewer opens.
        imageView.setOnClickListener(new PhotoClickListener(position));
    }

    /**
     * Hides slots left visible by an earlier, larger bind, because the binds only ever turn slots
     * visible.
     */
    private void setViewGone(int mode) {
        switch (mode) {
            case 1:
                //单图隐藏其他view
                for (int i = 1; i < 9; i++) {
                    photoViews[i].setVisibility(GONE);
                }
                break;

            // Slot 2 is hidden in every case of this mode. The remaining hides follow the slots
            // getPhotoView used, e.g. three photos use slots 0, 1 and 3, so slots 4 to 8 are
            // hidden.
            case 2:
                //四图隐藏 第三个view
                mItemTrendPicIv3.setVisibility(GONE);
                if (photoUrls.size() == 3) {
                    for (int i = 4; i < 9; i++) {
                        photoViews[i].setVisibility(GONE);
                    }
                } else if (photoUrls.size() == 4) {
                    for (int i = 5; i < 9; i++) {
                        photoViews[i].setVisibility(GONE);
                    }
                } else if (photoUrls.size() == 2) {
                    for (int i = 2; i < 9; i++) {
                        photoViews[i].setVisibility(GONE);
                    }
                }

                break;
            case 3:
                // Every slot from the photo count on is hidden, e.g. seven photos hide slots 7 and
                // 8.
                for (int i = photoUrls.size(); i < 9; i++) {
                    photoViews[i].setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Must run after withPhotoUrls, since every mode other than 0 reads photoUrls. Mode 0 leaves
     * every slot's visibility as it was.
     */
    public void layoutPhotos() {
        //9 控件
        photoViews = new ImageView[]{mItemTrendPicIv1, mItemTrendPicIv2, mItemTrendPicIv3, mItemTrendPicIv4, mItemTrendPicIv5, mItemTrendPicIv6, mItemTrendPicIv7, mItemTrendPicIv8, mItemTrendPicIv9};
        switch (layoutMode) {
            case 0:
                break;
            case 1:
                layoutSinglePhoto();
                break;
            case 2:
                layoutFourPhotos();
                break;
            case 3:
                layoutNinePhotos();
                break;
        }
    }

    /**
     * Optional. The click listener falls back to the view's context when this is not set.
     */
    public DynamicPhotosView withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * A null list is replaced with an empty list, so later reads get a list. More than nine URLs
     * falls to mode 0, so ten URLs show no photos.
     */
    public DynamicPhotosView withPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        if (photoUrls != null) {
            switch (photoUrls.size()) {
                case 0:
                    layoutMode = 0;
                    break;
                case 1:
                    layoutMode = 1;
                    break;
                case 2:
                case 3:
                case 4:
                    layoutMode = 2;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    layoutMode = 3;
                    break;
                default:
                    layoutMode = 0;
                    break;
            }
        } else {
            layoutMode = 0;
            this.photoUrls = new ArrayList<>();
        }
        return this;
    }

    public DynamicPhotosView withNeedSave(boolean needSave) {
        this.needSave = needSave;
        return this;
    }

    public DynamicPhotosView withContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
        return this;
    }

    /**
     * 跳转大图页
     *
     */
    public class PhotoClickListener implements OnClickListener {
        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
            LogUtils2.debug(LOG_TAG, "mIsNeedSave = " + needSave);
            // Passes the live photoUrls list, so a later withPhotoUrls changes what the viewer
            // opens. Paging starts at the tapped position.
            config.urls(photoUrls)
                    .selectMode(false)
                    .position(position)
                    .showBanner(false)
                    .needSave(needSave);
            // Falls back to the view's own context when no activity was given, and keeps it in the
            // field for later taps. If the context is not an Activity, the field is left
            // unchanged.
            if (activity == null) {
                Context context = getContext();
                if (context instanceof Activity) {
                    activity = (SkinActivity) context;
                }
            }
            PhotoActivity.launch(activity, config);
        }
    }
}
