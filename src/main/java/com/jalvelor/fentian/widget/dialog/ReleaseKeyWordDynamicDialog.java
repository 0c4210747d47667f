/*
 * Builds a dialog that offers three ways to start a post from a keyword: a normal post, an audio
 * post and a topic post, the last shown only after setShowTopic(true). A tap on an option first
 * checks the user's profile. Certified users, or those whose sexType is "1", get a server check
 * whose code 0 opens the matching screen; everyone else sees a notice whose confirm button closes
 * both dialogs. Taps on the outer container just dismiss the dialog. onViewClicked relies on
 * mDialog, so create must run before any click.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.trend.activity.AudioRecordActivity;
import com.jalvelor.fentian.ui.trend.activity.ChooseTopicActivity;
import com.jalvelor.fentian.ui.trend.activity.ReleaseTrendActivity;

public class ReleaseKeyWordDynamicDialog extends Dialog {

    public ReleaseKeyWordDynamicDialog(@NonNull Context context) {
        super(context);
    }

    public ReleaseKeyWordDynamicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        @BindView(R.id.iv_normal_dynamic)
        public ImageView mIvNormalDynamic;
        @BindView(R.id.iv_audio_dynamic)
        public ImageView mIvAudioDynamic;
        @BindView(R.id.iv_topic_dynamic)
        public ImageView mIvTopicDynamic;

        /**
         * Held as a SkinActivity rather than a plain Context because the server check uses its
         * dataManager and addDisposable.
         */
        private SkinActivity context;
        private boolean cancelable = true;
        /**
         * Set by create and used by onViewClicked to close the dialog; it is null until create
         * runs.
         */
        private ReleaseKeyWordDynamicDialog mDialog;
        private boolean showTopic;
        private String keyWord;

        public Builder(SkinActivity context) {
            this.context = context;
        }

        /**
         * type selects the target screen: 1 opens ReleaseTrendActivity with the keyword, 2 opens
         * AudioRecordActivity with the keyword, and 3 opens ChooseTopicActivity without it. The
         * request is registered with the activity through addDisposable. On a nonzero code, the
         * server's message is shown as a toast.
         */
        private void dynamicSaveAble(final int type, final String keyWord) {
            context.addDisposable(context.dataManager.checkDynamicSaveable(type).compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> response) {
                            // Any other type value falls through the switch and does nothing.
                            if (response.getCode() == 0) {
                                switch (type) {
                                    case 1:
                                        ReleaseTrendActivity.start3(context, keyWord);
                                        break;
                                    case 2:
                                        AudioRecordActivity.start2(context, keyWord);
                                        break;
                                    case 3:
                                        context.startActivity(new Intent(context, ChooseTopicActivity.class));
                                        break;
                                }
                            } else {
                                ToastUtil.showTextShort(response.getMessage());
                            }
                        }
                    }));
        }

        /**
         * Binding happens after the layout becomes the content view. The topic option is hidden
         * with GONE, so it takes no space when showTopic is false.
         */
        private void initView(LayoutInflater inflater, final ReleaseKeyWordDynamicDialog dialog) {
            View layout = inflater.inflate(R.layout.dialog_keyword_release, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            ButterKnife.bind(this, layout);

            mIvTopicDynamic.setVisibility(showTopic ? View.VISIBLE : View.GONE);
        }

        /**
         * Defaults to true and is applied in initView, so it must be set before create.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.keyWord = content;
            return this;
        }

        /**
         * Stores the new dialog in mDialog before initView, so click handlers can dismiss it
         * later. Calling create again replaces that reference.
         */
        public ReleaseKeyWordDynamicDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialog = new ReleaseKeyWordDynamicDialog(context, R.style.Dialog);
            initView(inflater, mDialog);

            return mDialog;
        }

        public Builder setShowTopic(boolean showTopic) {
            this.showTopic = showTopic;
            return this;
        }

        public ReleaseKeyWordDynamicDialog show() {
            ReleaseKeyWordDynamicDialog dialog = create();
            dialog.show();

            return dialog;
        }

        @OnClick({R.id.iv_normal_dynamic, R.id.iv_audio_dynamic, R.id.iv_topic_dynamic, R.id.layout_container})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_container:
                    mDialog.dismiss();
                    break;
                case R.id.iv_normal_dynamic:
                    // The dialog is dismissed right after the check starts, so the result and any
                    // next screen arrive after it has closed. keyWord is whatever setContent
                    // stored.
                    if (MsApplication.customerCenter.certification || "1".equals(MsApplication.customerCenter.sexType)) {
                        dynamicSaveAble(1, keyWord);
                        mDialog.dismiss();
                    } else {
                        DialogUtils.showCustomDialog(context, context.getString(R.string.tx_not_auth_dynamic),
                                context.getString(R.string.hao_de), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes the notice and then this dialog, leaving neither
                                        // open.
                                        dialog.dismiss();
                                        mDialog.dismiss();
                                    }
                                });
                    }
                    break;
                case R.id.iv_audio_dynamic:
                    // Same gate as the normal post, using type 2 for an audio post.
                    if (MsApplication.customerCenter.certification || "1".equals(MsApplication.customerCenter.sexType)) {
                        dynamicSaveAble(2, keyWord);
                        mDialog.dismiss();
                    } else {
                        DialogUtils.showCustomDialog(context, context.getString(R.string.tx_not_auth_dynamic),
                                context.getString(R.string.hao_de), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mDialog.dismiss();
                                    }
                                });
                    }
                    break;
                case R.id.iv_topic_dynamic:
                    // Same gate, using type 3. This option can only be tapped while visible, that
                    // is, when showTopic is true.
                    if (MsApplication.customerCenter.certification || "1".equals(MsApplication.customerCenter.sexType)) {
                        dynamicSaveAble(3, keyWord);
                        mDialog.dismiss();
                    } else {
                        DialogUtils.showCustomDialog(context, context.getString(R.string.tx_not_auth_dynamic),
                                context.getString(R.string.hao_de), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mDialog.dismiss();
                                    }
                                });
                    }
                    break;
            }
        }
    }
}
