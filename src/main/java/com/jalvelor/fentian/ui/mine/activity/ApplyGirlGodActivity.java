/*
 * Plays a short progress animation and then shows an application outcome chosen by the status
 * extra. initView2 posts the first of six chained messages 300 ms apart; GirlGodHandler adds one
 * dot to the label per message and, on the last, opens a dialog for status 1 or 2. For status 1
 * the yes button sends confirmApplyGoddess and closes the screen once the response arrives.
 * onDestroy removes any pending messages so the chain stops.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

public class ApplyGirlGodActivity extends SimpleActivity {

    /**
     * Six message ids, one per animation step; each handled step posts the next, and MSG_DOT_5
     * ends the chain.
     */
    private static final int MSG_DOT_0 = 1000;
    private static final int MSG_DOT_1 = 1001;
    private static final int MSG_DOT_2 = 1002;
    private static final int MSG_DOT_3 = 1003;
    private static final int MSG_DOT_4 = 1004;
    private static final int MSG_DOT_5 = 1005;

    private GirlGodHandler handler;
    /**
     * Outcome code from the intent: 1 leads to the two-button dialog, 2 to the one-button notice,
     * and 0 (the default) or any other value leaves the final label with no dialog.
     */
    private int status;
    /**
     * Set just before each dialog is built and read back through getDialogMessage, so it must be
     * assigned first.
     */
    private String dialogMessage;

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;

    @BindView(R.id.iv_title)
    public ImageView mIvTitle;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_right)
    public TextView mTvRight;

    @BindView(R.id.iv_top1_bg)
    public GifImageView mIvTop1Bg;

    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;

    @BindView(R.id.tv_apply_god)
    public TextView mTvApplyGod;

    @OnClick(R.id.iv_return)
    public void onClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_girl_god;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.tx_mine_girl_god));

        handler = new GirlGodHandler(activity);
        // The first step fires after 300 ms and the last about 1800 ms after this call; status is
        // stored below, still before any message can run, because delivery waits for the delay.
        handler.sendEmptyMessageDelayed(MSG_DOT_0, 300);

        status = getIntent().getIntExtra("status", 0);
    }

    /**
     * onNext does not check the response code: it toasts the message, dismisses the dialog and
     * finishes the screen.
     */
    private void submitGirlGodApply(DialogInterface dialog) {
        addDisposable(dataManager.confirmApplyGoddess().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse>(activity) {
                    @Override
                    public void onNext(HttpResponse response) {
                        ToastUtil.showTextShort(response.getMessage());
                        dialog.dismiss();
                        finish();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every step id is removed because only one is pending at a time and which step was
        // reached is not known; the field is nulled only after the removal.
        handler.removeMessages(MSG_DOT_0);
        handler.removeMessages(MSG_DOT_1);
        handler.removeMessages(MSG_DOT_2);
        handler.removeMessages(MSG_DOT_3);
        handler.removeMessages(MSG_DOT_4);
        handler.removeMessages(MSG_DOT_5);
        handler = null;
    }

    /**
     * Inner handler that reads the outer label, status and handler field directly; the context it
     * receives is kept only behind a WeakReference.
     */
    public class GirlGodHandler extends Handler {
        public WeakReference<Context> contextRef;

        public GirlGodHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOT_0:
                    mTvApplyGod.setText("女神申请评估中.");
                    // Each step re-posts through the outer handler field, which stays set until
                    // onDestroy.
                    handler.sendEmptyMessageDelayed(MSG_DOT_1, 300);
                    break;
                case MSG_DOT_1:
                    mTvApplyGod.setText("女神申请评估中..");
                    handler.sendEmptyMessageDelayed(MSG_DOT_2, 300);
                    break;
                case MSG_DOT_2:
                    mTvApplyGod.setText("女神申请评估中...");
                    handler.sendEmptyMessageDelayed(MSG_DOT_3, 300);
                    break;
                case MSG_DOT_3:
                    mTvApplyGod.setText("女神申请评估中....");
                    handler.sendEmptyMessageDelayed(MSG_DOT_4, 300);
                    break;
                case MSG_DOT_4:
                    mTvApplyGod.setText("女神申请评估中.....");
                    handler.sendEmptyMessageDelayed(MSG_DOT_5, 300);
                    break;
                case MSG_DOT_5:
                    mTvApplyGod.setText("女神申请评估中......");
                    // Decided only once the last dot is shown, so the dialog appears about 1.8 s
                    // after the animation starts.
                    switch (status) {
                        case 1:// 申请女神审核成功
                            dialogMessage = getString(R.string.apply_god_success);
                            // No closes the screen without a request; yes hands the dialog to
                            // submitGirlGodApply, which dismisses it only after the response.
                            DialogUtils.showCustomDialogTwoButtons(
                                    getSuccessDialogActivity(ApplyGirlGodActivity.this),
                                    getDialogMessage(ApplyGirlGodActivity.this),
                                    getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    },
                                    getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            submitFromDialog(ApplyGirlGodActivity.this, dialog);
                                        }
                                    });
                            break;
                        case 2:// 申请女神审核失败
                            dialogMessage = getString(R.string.apply_god_failed);
                            // Single-button notice; OK dismisses the dialog and finishes the
                            // screen.
                            DialogUtils.showCustomDialog(
                                    getFailureDialogActivity(ApplyGirlGodActivity.this),
                                    getDialogMessage(ApplyGirlGodActivity.this),
                                    getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Static forwarders used from the handler's listeners; each reads or calls the named member on
     * the given instance.
     */
    private static void submitFromDialog(ApplyGirlGodActivity activity, DialogInterface dialog) {
        activity.submitGirlGodApply(dialog);
    }

    private static Activity getFailureDialogActivity(ApplyGirlGodActivity activity) {
        return activity.activity;
    }

    private static String getDialogMessage(ApplyGirlGodActivity activity) {
        return activity.dialogMessage;
    }

    private static Activity getSuccessDialogActivity(ApplyGirlGodActivity activity) {
        return activity.activity;
    }
}
