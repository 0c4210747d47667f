/*
 * Shows a full-width dialog holding a banner of pop-up images and a close control. The Builder
 * stores the image list through initBanner and the close listener through setPositiveButton.
 * create then builds the view through getView, which wires the close control, the banner pages and
 * item clicks, and turns on auto-scrolling when there is more than one image. The list must be set
 * before create, because getView reads its size.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.IntentRouter;
import app.util.LogUtils2;
import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.widget.ScaleTransformer;
import com.jalvelor.fentian.widget.convenientbanner.ConvenientBanner;
import com.jalvelor.fentian.widget.convenientbanner.holder.CBViewHolderCreator;
import com.jalvelor.fentian.widget.convenientbanner.holder.Holder;
import com.jalvelor.fentian.widget.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class HomeBannerDialog extends Dialog {

    public HomeBannerDialog(@NonNull Context context) {
        super(context);
    }

    public HomeBannerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public static final String TAG = "Builder";
        private Context context;
        private ConvenientBanner mBanner;
        private HomeBannerDialog mDialog;
        private DialogInterface.OnClickListener positiveListener;
        private boolean cancelable = false;
        private List<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> list;

        public Builder(Context context) {
            this.context = context;
        }


        public HomeBannerDialog create() {
            // mDialog is kept as a field so that the click callbacks set up in getView can reach
            // the dialog when they later run.
            mDialog = new HomeBannerDialog(context, R.style.dialog_bottom_full);
            View view = getView(R.layout.dialog_home_banner);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // cancelable is false and has no setter, so back presses do not close this dialog.
            // Closing goes through the close control's listener or the single-image click path.
            mDialog.setCancelable(cancelable);
            mDialog.setContentView(view);
            return mDialog;
        }


        public Builder initBanner(List<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> list) {
            this.list = list;
            return this;
        }

        private View getView(int layoutResId) {
            View view = View.inflate(context, layoutResId, null);
            View closeView = view.findViewById(R.id.iv_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close control does not dismiss the dialog by itself; it only forwards
                    // BUTTON_POSITIVE to the listener. setPositiveButton must have been called
                    // first, or a tap throws NullPointerException.
                    positiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            mBanner = view.findViewById(R.id.main_home_banner);
            // Each banner page gets a new LocalImageHolderView, bound to an entry of list by
            // position.
            mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, list).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Type 2 opens jumpUrl in a web view, and type 4 hands it to openUri. Any
                    // other type does nothing. The dialog closes after a click only when the list
                    // has exactly one image; with several images it stays open.
                    InitPromptBean.HomePopUpConfigBean.PopUpImagesBean imagesBean = list.get(position);
                    //图片点击事件 2跳转url
                    if (imagesBean.imageClickEventType == 2) {
                        LogUtils2.debug(TAG, "link = " + imagesBean.jumpUrl);
                        IntentRouter.openWebView(context, imagesBean.jumpUrl);
                        if (list.size() == 1)
                            mDialog.dismiss();
                    } else if (imagesBean.imageClickEventType == 4) { //图片点击事件 4跳转原生
                        IntentRouter.openUri(context, imagesBean.jumpUrl);
                        if (list.size() == 1)
                            mDialog.dismiss();
                    }
                }
            });
            // With two or more images the banner auto-turns at an interval of 4000 and shows
            // centered dot indicators and the scale transition. A single image stays still and has
            // no indicator.
            if (list.size() > 1) {
                mBanner.startTurning(4000)
                        .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageTransformer(new ScaleTransformer());
            }

            return view;
        }


        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public HomeBannerDialog show() {
            HomeBannerDialog dialog = create();
            dialog.show();
            return dialog;
        }


        /**
         * An inner class, so it belongs to a Builder instance. createView must run before
         * UpdateUI, because UpdateUI loads into the ImageView that createView stores.
         */
        public class LocalImageHolderView implements Holder<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> {
            private ImageView imageView;

            @Override
            public View createView(Context context) {

                imageView = new ImageView(context);
                // FIT_XY stretches each image to fill the page bounds, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void UpdateUI(final Context context, int position, InitPromptBean.HomePopUpConfigBean.PopUpImagesBean imagesBean) {
                GlideImageLoader.loadSafely(context, imagesBean.imageUrl, imageView);
            }
        }
    }
}
