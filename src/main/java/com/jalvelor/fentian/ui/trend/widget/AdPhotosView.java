/*
 * Shows up to nine images in an inflated layout, choosing one of three arrangements by image
 * count. Callers set the URL list, container width, activity and original flag through chained
 * setters and then call relayoutPhotos. setPhotoUrls must run before relayoutPhotos, since it
 * computes layoutType, which relayoutPhotos dispatches on. Each arrangement gives its image views
 * a square size from the container width or a dp fallback and loads a resized URL with a fallback
 * drawable. It then hides the unused slots and attaches a click listener that opens PhotoActivity
 * at that image's index.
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

import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.util.LogUtils2;
import app.util.SystemUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;
import com.jalvelor.fentian.ui.trend.module.TrendListData;

import java.util.ArrayList;
import java.util.List;

/**
 * ad 照片布局
 */
public class AdPhotosView extends FrameLayout {

    public static final String TAG = "DynamicPhotosView";
    //类型不同，布局不同
    private int layoutType;
    /**
     * Filled only by relayoutPhotos, in iv1 to iv9 order; pickPhotoView and setViewGone index into
     * it, so they depend on relayoutPhotos having run.
     */
    private ImageView[] photoViews;

    /**
     * Never null after setPhotoUrls, which swaps a null list for an empty one; holds the caller's
     * list, not a copy.
     */
    private List<String> photoUrls;

    private Context context;
    /**
     * Passed to PhotoConfig.needSave when an image is clicked.
     */
    private boolean showOriginal;

    /**
     * Set by setActivity, or resolved from the view's context on the first click and cached.
     */
    private Activity activity;
    /**
     * Zero means unset; every arrangement then falls back to a fixed dp size.
     */
    private int containerWidth;

    @BindView(R.id.item_trend_pic_iv1)
    public ImageView mItemTrendPicIv1;
    @BindView(R.id.item_trend_pic_iv2)
    public ImageView mItemTrendPicIv2;
    @BindView(R.id.item_trend_pic_iv3)
    public ImageView mItemTrendPicIv3;
    @BindView(R.id.item_trend_pic_iv4)
    public ImageView mItemTrendPicIv4;
    @BindView(R.id.item_trend_pic_iv5)
    public ImageView mItemTrendPicIv5;
    @BindView(R.id.item_trend_pic_iv6)
    public ImageView mItemTrendPicIv6;
    @BindView(R.id.item_trend_pic_iv7)
    public ImageView mItemTrendPicIv7;
    @BindView(R.id.item_trend_pic_iv8)
    public ImageView mItemTrendPicIv8;
    @BindView(R.id.item_trend_pic_iv9)
    public ImageView mItemTrendPicIv9;

    public AdPhotosView(Context context) {
        super(context);
        initView(context);
    }

    public AdPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * In layout 2, positions 2 and 3 map to views 3 and 4, so iv3 is skipped; four URLs fill iv1,
     * iv2, iv4 and iv5. Other layouts use the position unchanged.
     */
    private ImageView pickPhotoView(int position, int layoutType) {
        ImageView photoView = photoViews[position];
        if (layoutType == 2) {
            if (position == 2) {
                photoView = photoViews[3];
            }
            if (position == 3) {
                photoView = photoViews[4];
            }
        }
        return photoView;
    }


    /**
     * Inflates layout_ad_photo into this view and binds the nine image fields; photoViews stays
     * null until relayoutPhotos.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_photo, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 布局单张图片
     */
    private void layoutSingle() {
        // Without a width the side is 150dp; otherwise it is width/1.5, so a 900px container gives
        // 600px, loaded through the large 720 resize.
        if (containerWidth == 0) {
            bindPhoto(mItemTrendPicIv1, 0, SystemUtils.dp2px(context, 150f), TrendListData.TYPE_NORMAL);
        } else {
            bindPhoto(mItemTrendPicIv1, 0, (int) (containerWidth / 1.5f), TrendListData.TYPE_NORMAL);
        }
        // Hides iv2 to iv9, leaving only the first slot.
        setViewGone(TrendListData.TYPE_NORMAL);
    }

    /**
     * 2至4张图片布局
     */
    private void layoutFewPhotos() {
        for (int i = 0; i < photoUrls.size(); i++) {
            if (i <= 8) {
                if (containerWidth == 0) {
                    // Without a width the side is 120dp; otherwise it is width/2.4, so 960px gives
                    // 400px, loaded through the 480 banner resize.
                    bindPhoto(pickPhotoView(i, TrendListData.TYPE_AUDIO), i, SystemUtils.dp2px(context, 120f), TrendListData.TYPE_AUDIO);
                } else {
                    bindPhoto(pickPhotoView(i, TrendListData.TYPE_AUDIO), i, (int) (containerWidth / 2.4f), TrendListData.TYPE_AUDIO);
                }
            }
        }
        // Hides iv3 and every slot past those filled.
        setViewGone(TrendListData.TYPE_AUDIO);
    }

    /**
     * 布局五至九张九宫格
     */
    private void layoutGridPhotos() {
        LogUtils2.logDebug("onLayout  setDateView3" + containerWidth);
        // Side is 90dp without a width; otherwise width/3, so 900px gives 300px, loaded through
        // the 360 resize.
        for (int i = 0; i < photoUrls.size(); i++) {
            if (i <= 8) {
                if (containerWidth == 0) {
                    bindPhoto(pickPhotoView(i, 3), i, SystemUtils.dp2px(context, 90f), 3);
                } else {
                    bindPhoto(pickPhotoView(i, 3), i, (int) (containerWidth / 3f), 3);
                }
            }
        }
        // Hides the slots from the URL count up to the ninth.
        setViewGone(3);
    }


    /**
     * Sets width and height to the same size, so each slot is square. The type picks the resize: 1
     * loads the large 720 URL, 2 the 480 banner, 3 the 360. Any other type loads nothing but still
     * makes the view visible. The listener captures position, the index in photoUrls, not the
     * slot, so in layout 2 the third image opens at index 2 even though it sits in iv4.
     */
    private void bindPhoto(ImageView imageView, int position, int size, int photoLayoutType) {
        ViewGroup.LayoutParams ll_item = imageView.getLayoutParams();
        ll_item.width = size;
        ll_item.height = size;
        imageView.setLayoutParams(ll_item);
        switch (photoLayoutType) {
            case 1:
                GlideImageLoader.loadWithError(context, ImageUrls.resizeLarge720Url(photoUrls.get(position)), R.drawable.ic_load_none, imageView);
                break;

            case 2:
                GlideImageLoader.loadWithError(context, ImageUrls.resizeBanner480Url(photoUrls.get(position)), R.drawable.ic_load_none, imageView);
                break;
            case 3:
                GlideImageLoader.loadWithError(context, ImageUrls.resize360Url(photoUrls.get(position)), R.drawable.ic_load_none, imageView);
                break;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new PhotoClickListener(position));
    }

    public class PhotoClickListener implements OnClickListener {
        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
            // The viewer gets the whole list, starts at this index, has selection and banner
            // turned off, and receives showOriginal as needSave.
            config.urls(photoUrls).selectMode(false).position(position).showBanner(false).needSave(showOriginal);
            // Without setActivity, the activity is taken from the view's context here and kept for
            // later clicks.
            if (activity == null) {
                Context context = getContext();
                if (context instanceof Activity) {
                    activity = (SkinActivity) context;
                }
            }
            PhotoActivity.launch(activity, config);
        }
    }

    /**
     * Only hides unused slots. Used slots stay visible because bindPhoto sets VISIBLE on each
     * call.
     */
    private void setViewGone(int layoutViewType) {
        switch (layoutViewType) {
            case TrendListData.TYPE_NORMAL:
                for (int i = 1; i < photoViews.length; i++) {
                    photoViews[i].setVisibility(View.GONE);
                }
                break;
            case TrendListData.TYPE_AUDIO:
                // iv3 is hidden in every layout-2 case because pickPhotoView never fills it. With
                // 2 URLs, iv3 onward is hidden; with 3 (iv1, iv2, iv4), iv5 onward; with 4 (iv1,
                // iv2, iv4, iv5), iv6 onward.
                mItemTrendPicIv3.setVisibility(View.GONE);
                if (photoUrls.size() == 3) {
                    for (int i = 4; i < photoViews.length; i++) {
                        photoViews[i].setVisibility(View.GONE);
                    }

                } else if (photoUrls.size() == 4) {
                    for (int i = 5; i < photoViews.length; i++) {
                        photoViews[i].setVisibility(View.GONE);
                    }
                } else if (photoUrls.size() == 2) {
                    for (int i = 2; i < photoViews.length; i++) {
                        photoViews[i].setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                // For example, 6 URLs hide indexes 6 to 8, which are iv7 to iv9.
                for (int i = photoUrls.size(); i < 9; i++) {
                    photoViews[i].setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 按图片数量布局
     */
    public void relayoutPhotos() {
        // Rebuilds the view array from the bound fields on every call before dispatching on
        // layoutType.
        photoViews = new ImageView[]{mItemTrendPicIv1, mItemTrendPicIv2, mItemTrendPicIv3, mItemTrendPicIv4, mItemTrendPicIv5,
                mItemTrendPicIv6, mItemTrendPicIv7, mItemTrendPicIv8, mItemTrendPicIv9};
        switch (layoutType) {
            // Type 0 (null, empty or more than nine URLs) changes no view, so images from an
            // earlier layout stay as they were.
            case 0:
                break;
            case TrendListData.TYPE_NORMAL:
                layoutSingle();
                break;
            case TrendListData.TYPE_AUDIO:
                layoutFewPhotos();
                break;
            case 3:
                layoutGridPhotos();
                break;
        }
    }

    public AdPhotosView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdPhotosView setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public AdPhotosView setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        // Maps the count to a layout: 1 gives type 1, 2 to 4 give type 2, 5 to 9 give type 3, and
        // 0 or more than 9 give 0, so ten URLs show nothing. Only the type is computed here;
        // relayoutPhotos applies it.
        if (photoUrls != null) {
            switch (photoUrls.size()) {
                case 0:
                    layoutType = 0;
                    break;
                case 1:
                    layoutType = TrendListData.TYPE_NORMAL;
                    break;
                case 2:
                case 3:
                case 4:
                    layoutType = TrendListData.TYPE_AUDIO;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    layoutType = 3;
                    break;
                default:
                    layoutType = 0;
                    break;
            }
        } else {
            // A null list becomes an empty one so later size checks don't throw.
            layoutType = 0;
            this.photoUrls = new ArrayList<>();
        }
        return this;
    }

    /**
     * A value of 0 selects the dp fallback sizes in each arrangement.
     */
    public AdPhotosView setContainerWidth(int width) {
        this.containerWidth = width;
        return this;
    }

}
