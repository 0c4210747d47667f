/*
 * Shows a share poster. initView2 fetches PosterInfo, and showPoster loads the poster image and
 * builds a QR code for transferShareUrl with the user's rounded avatar in the middle. The QR view
 * is sized to 35% of the screen width. Once storage permission is granted, the down button hides
 * both buttons, draws the QR frame into a bitmap, saves it and closes the screen.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.rx.observer.LoadingSubscriber;
import app.util.BitmapUtils;
import app.util.QrCodeUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.util.rx.RxSchedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.PosterInfo;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import io.reactivex.functions.Consumer;

public class PosterActivity extends SimpleActivity {
    @BindView(R.id.poster_container)
    public RelativeLayout mPosterContainer;
    @BindView(R.id.iv_poster)
    public ImageView mIvPoster;
    @BindView(R.id.fl_qrcode)
    public FrameLayout mFlQrcode;
    @BindView(R.id.iv_qrcode)
    public ImageView mIvQrcode;
    @BindView(R.id.poster_iv_close)
    public ImageView mPosterIvClose;
    @BindView(R.id.poster_iv_down)
    public ImageView mPosterIvDown;

    @OnClick({R.id.poster_iv_close, R.id.poster_iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.poster_iv_close: {
                finish();
                break;
            }

            case R.id.poster_iv_down: {
                new RxPermissions(activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    mPosterIvClose.setVisibility(View.GONE);
                                    mPosterIvDown.setVisibility(View.GONE);
                                    // Captures only the QR frame view, not the whole poster
                                    // container.
                                    Bitmap bitmap = BitmapUtils.viewToBitmap(mFlQrcode);
                                    BitmapUtils.saveQrCode(activity, bitmap);
                                    // Closes the screen right after the save call.
                                    finish();
                                } else {
                                    ToastUtil.showTextShort("您没有授权该权限，请在设置中打开授权!");
                                }
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initView2() {
        // The poster appears only when this request succeeds.
        addDisposable(dataManager.getPosterInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<PosterInfo>() {
                    @Override
                    public void onNext(PosterInfo poster) {
                        showPoster(poster);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_poster;
    }


    private void showPoster(PosterInfo poster) {
        GlideImageLoader.loadWithCrossFade(activity, poster.posterOriginUrl, mIvPoster);
        double screenWidth = SystemUtils.getScreenWidth();
        // For example, on a 1080 px wide screen the QR code is 378 px square.
        double qrSize = screenWidth * 0.35;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvQrcode.getLayoutParams();
        // Width and height get the same value, so the image view is square before the QR bitmap is
        // set.
        layoutParams.height = layoutParams.width = (int) qrSize;
        mIvQrcode.setLayoutParams(layoutParams);
        // The avatar is loaded as a bitmap first because the QR code needs it as its centre logo;
        // the QR code is drawn only after this load succeeds.
        Glide.with(activity)
                .asBitmap()
                .load(poster.headUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        // A 150 px radius rounds the corners; on a 300 px square avatar this gives
                        // a circle.
                        roundedBitmapDrawable.setCornerRadius(150);
                        Bitmap roundBitmap = BitmapUtils.drawableToBitmap(roundedBitmapDrawable);
                        // qrSize is captured from showPoster and truncated to int, so the bitmap
                        // matches the view size set above.
                        Bitmap qrCodeBitmap = QrCodeUtils.createQrBitmapWithCenterLogo(poster.transferShareUrl, (int) qrSize, roundBitmap);
                        mIvQrcode.setImageBitmap(qrCodeBitmap);
                    }
                });
    }
}
