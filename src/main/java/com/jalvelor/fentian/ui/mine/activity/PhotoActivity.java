/*
 * Full-screen image viewer driven by a PhotoConfig that is serialized to JSON in the launching
 * intent. getLayoutId parses the config into fields before returning the layout. initView2 then
 * builds the pager and either a row of dots or a right-hand text button, and initExtra keeps the
 * dots in step with page changes. In select mode the right-hand button returns the first URL as
 * the result. Otherwise, when needSave is set, the download button saves the visible page as a
 * bitmap once storage permission is granted. Tapping a photo closes the viewer.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.BitmapUtils;
import app.util.DeviceUtil;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.DotIndicatorView;
import com.jalvelor.fentian.widget.ViewPagerFixed;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoActivity extends SimpleActivity implements PhotoViewAttacher.OnViewTapListener {
	public static final String TAG = "PhotoActivity";
	public static final boolean FLAG_ENABLED = true;
	public static final boolean FLAG_DISABLED = false;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_right)
	public TextView mTvRight;
	@BindView(R.id.viewPager)
	public ViewPagerFixed mViewPager;
	@BindView(R.id.dot_container)
	public LinearLayout mDotContainer;
	@BindView(R.id.banner_bottom_view)
	public RelativeLayout mBannerBottomView;
	@BindView(R.id.rl_layout)
	public RelativeLayout mRlLayout;
	@BindView(R.id.iv_download)
	public ImageView mIvDownload;
	@BindView(R.id.iv_return)
	public ImageView mIvReturn;
	/**
	 * Taken from config.showBanner; when false, the whole top layout is hidden.
	 */
	private boolean isBannerVisible = true;
	private String title;
	private List<String> urls;
	/**
	 * The page shown first, and the dot marked active at start.
	 */
	private int initialPosition;
	/**
	 * Overwritten on every instantiateItem call, so it holds the most recently created page, which
	 * need not be the visible one.
	 */
	private PhotoView photoView;
	/**
	 * Index of the dot currently drawn as active. onPageSelected resets that dot before marking
	 * the new one.
	 */
	private int currentPosition;
	private PhotoPagerAdapter pagerAdapter;
	private ColorDrawable activeDot;
	private ColorDrawable inactiveDot;
	private boolean isNeedSave;
	/**
	 * Blocks a second save while the permission request is pending; it is cleared once the result
	 * is handled.
	 */
	private boolean isSaving;
	/**
	 * Set only from the config in getLayoutId. initView2, initExtra and the pager adapter all
	 * branch on it.
	 */
	private Boolean selectMode;
	/**
	 * Raw intent extra, kept so initView2 can tell whether a config was passed.
	 */
	private String configJson;

	/**
	 * Adds one 8dp dot with a 7dp left margin for each page and marks the dot at initialPosition.
	 * For example, three URLs with position 1 give inactive, active, inactive.
	 */
	private void initDots() {
		currentPosition = initialPosition;
		int count = pagerAdapter.getCount();
		for (int i = 0; i < count; i++) {
			DotIndicatorView dotView = new DotIndicatorView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DeviceUtil.dpToPx(8f), (int) DeviceUtil.dpToPx(8f));
			params.leftMargin = (int) DeviceUtil.dpToPx(7);
			dotView.setLayoutParams(params);
			if (i == currentPosition) {
				dotView.setDrawable(activeDot);
			} else {
				dotView.setDrawable(inactiveDot);
			}
			mDotContainer.addView(dotView);
		}
	}

	/**
	 * Serializes the config to JSON under the extra key config, which getLayoutId parses back.
	 */
	public static void launch(Activity activity, PhotoConfig config) {
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("config", JSON.toJSONString(config));
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Same as launch, but for a result; in select mode the viewer returns an image URL under the
	 * extra img.
	 */
	public static void launchForResult(Activity activity, PhotoConfig config, int requestCode) {
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("config", JSON.toJSONString(config));
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Applies the fade on every close, including taps on a photo and on the return button.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@OnClick({R.id.iv_return, R.id.iv_download, R.id.tv_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_right:
				Intent intent = new Intent();
				// Always returns the first URL, whatever page is showing.
				intent.putExtra("img", urls.get(0));
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.iv_download:
				if (isSaving) {
					return;
				}
				isSaving = true;
				addDisposable(new RxPermissions(activity)
						.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(granted -> {
							if (granted) {
								int currentPosition = mViewPager.getCurrentItem();
								// pages are tagged with their position, child order does not follow it
								Bitmap bitmap = BitmapUtils.viewToBitmap(mViewPager.findViewWithTag(
										currentPosition));
								// The tagged page view is drawn into a bitmap and handed to the
								// save helper.
								BitmapUtils.saveQrCode(activity, bitmap);
							} else {
								ToastUtil.showTextShort("您没有授权该权限，请在设置中打开授权!");
							}
							// Reset in both branches so the button works again after a denial.
							isSaving = false;
						}));
				break;
		}
	}

	@Override
	public int getLayoutId() {
		// Parsing happens here, before the layout is returned, so every later step sees the config
		// fields.
		configJson = getIntent().getStringExtra("config");
		if (!TextUtils.isEmpty(configJson)) {
			PhotoConfig config = JSON.parseObject(configJson, PhotoConfig.class);
			initialPosition = config.position;
			selectMode = config.selectMode;
			isBannerVisible = config.showBanner;
			LogUtils2.log(TAG, "configObj.isNeedSave = " + config.needSave);
			isNeedSave = config.needSave;
			// An empty title falls back to a string resource.
			title = TextUtils.isEmpty(config.title) ? getString(R.string.look_big_pic) : config.title;
			urls = config.urls;
		}
		DeviceUtil.setFullScreen(this);
		return R.layout.fragment_photo_view;
	}

	@Override
	public void initView2() {
		mRlLayout.setBackgroundColor(getResources().getColor(R.color.main_translate_black_85));
		mTvTitle.setText(title);
		if (!TextUtils.isEmpty(configJson)) {
			mTvTitle.setTextColor(getResources().getColor(R.color.white));
			mIvReturn.setBackgroundColor(getResources().getColor(R.color.main_translate));
		}
		LogUtils2.log(TAG, "mIsNeedSave = " + isNeedSave);
		mIvDownload.setVisibility(isNeedSave ? View.VISIBLE : View.GONE);
		LogUtils2.log(TAG, "mUrls = " + urls);
		pagerAdapter = new PhotoPagerAdapter();
		mViewPager.setAdapter(pagerAdapter);
		// Starts on the configured page; in dot mode initDots marks the same index.
		mViewPager.setCurrentItem(initialPosition);
		// Select mode shows the right-hand button instead of dots, and initExtra then adds no page
		// listener.
		if (!selectMode) {
			activeDot = new ColorDrawable(getResources().getColor(R.color.main_blue));
			inactiveDot = new ColorDrawable(Color.WHITE);
			initDots();
		} else {
			mTvRight.setTextColor(Color.WHITE);
			mTvRight.setVisibility(View.VISIBLE);
			mTvRight.setText(getString(R.string.complete));
		}
		// Hides the whole top layout when showBanner was false.
		mRlLayout.setVisibility(isBannerVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initExtra() {
		if (!selectMode) {
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int arg0) {

					//设置未选中点图片
					((DotIndicatorView) mDotContainer.getChildAt(currentPosition)).setDrawable(inactiveDot);
					// The position is reduced modulo the page count so that it always names an
					// existing dot. For example, with 4 pages, position 5 maps to dot 1.
					currentPosition = arg0 % pagerAdapter.getCount();
					LogUtils2.log(TAG, "mCurrentPosition now = " + currentPosition);

					//设置选中点图片
					((DotIndicatorView) mDotContainer.getChildAt(currentPosition)).setDrawable(activeDot);
				}
			});
		}
	}


	@Override
	public void onViewTap(View view, float x, float y) {
	}

	/**
	 * Creates one page per URL and tags each page view with its position, which the download
	 * handler uses to find the visible page.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = ViewGroup.inflate(activity, R.layout.item_photo_view, null);
			view.setTag(position);
			photoView = view.findViewById(R.id.photo);
			// Outside select mode the URL first passes through nullToEmptyUrl; in select mode it
			// is loaded as given. Both paths show ic_load_none if the load fails.
			if (!selectMode) {
				String url = urls.get(position);
				url = ImageUrls.nullToEmptyUrl(url);
				GlideImageLoader.loadWithError(activity, url, R.drawable.ic_load_none, photoView);
			} else {
				GlideImageLoader.loadWithError(activity, urls.get(position), R.drawable.ic_load_none, photoView);
			}
			// A tap on any photo closes the viewer.
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});

			container.addView(view);
			LogUtils2.log(TAG, "mCurrentPosition old = " + currentPosition);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is keyed by its own view, since instantiateItem returns the view itself.
			return arg0 == arg1;
		}
	}

	/**
	 * Builder-style options carried to the viewer as JSON. Each setter returns the same instance
	 * for chaining. showBanner defaults to true, and the other fields default to false, zero or
	 * null.
	 */
	public static class PhotoConfig {
		public boolean showBanner = true;
		public int position;
		public String title;
		public List<String> urls;
		public boolean selectMode;
		public boolean needSave;

		public PhotoConfig needSave(boolean needSave) {
			this.needSave = needSave;
			return this;
		}

		public PhotoConfig position(int position) {
			this.position = position;
			return this;
		}

		public PhotoConfig title(String title) {
			this.title = title;
			return this;
		}

		public PhotoConfig urls(List<String> urls) {
			this.urls = urls;
			return this;
		}

		public PhotoConfig selectMode(boolean selectMode) {
			this.selectMode = selectMode;
			return this;
		}

		public PhotoConfig showBanner(boolean showBanner) {
			this.showBanner = showBanner;
			return this;
		}
	}

}
