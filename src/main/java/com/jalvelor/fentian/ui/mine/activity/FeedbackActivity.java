/*
 * Collects free-text feedback and submits it, showing how many of 500 characters remain as the
 * user types. When the screen opens while the NIM client is not logged in, it zips the SDK logs
 * and uploads the zip with ImageUploader. It then reports the returned URL through
 * reportAlipayError with the tag "IMLOG", and none of this affects the form. Submitting needs more
 * than ten characters, and the screen closes once the user confirms the success dialog.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.image.upload.ImageUploader;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CustomerFeedbackDto;
import com.jalvelor.fentian.module.bean.FeedBackBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.misc.MiscService;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class FeedbackActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_input)
    public EditText mEdtInput;
    @BindView(R.id.tv_input_limit)
    public TextView mTvInputLimit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_feed_back);
        // Shows the full 500 before any typing.
        mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), 500));
        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The counter is 500 minus the current length, e.g. 20 characters typed shows 480;
                // it is recomputed from the whole text on every change.
                mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), 500 - text.length()));
            }
        });


        // Log export runs only when the NIM status is anything other than LOGINED, and it runs
        // again on each call to initView2.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            //导出日志文件
            NIMClient.getService(MiscService.class).zipLogs().setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(final String s) {
                    LogUtils2.debug("uploadlog","zipLogs:"+s);
                    //上传到我们服务器
                    File file = new File(s);
                    // The upload is tried only if the zip path returned by the SDK exists on disk.
                    if(file.exists()){
                        // The upload is tracked with addDisposable together with the activity's
                        // other subscriptions.
                        addDisposable(new ImageUploader().uploadImage(s, 5, false).subscribe(new Consumer<List<IMImageInfoBean>>() {
                            @Override
                            public void accept(List<IMImageInfoBean> infoBeans) throws Exception {
                                // Uses only the first upload result; an empty list throws here
                                // and, like a failed upload, reaches the error consumer below.
                                IMImageInfoBean item = infoBeans.get(0);
                                String fileUrl = item.imageUrl;
                                // Only a non-empty URL is reported, and the report's response is
                                // ignored.
                                if (!TextUtils.isEmpty(fileUrl)) {
                                    addDisposable(dataManager.reportAlipayError("IMLOG",fileUrl)
                                            .compose(RxSchedulers.ioMain())
                                            .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                                                @Override
                                                public void onNext(HttpResponse<Object> feedBackBean) {

                                                }
                                            }));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Upload failures are only logged; the user sees nothing.
                                LogUtils2.debug("uploadlog", "upload failed:" + throwable);
                            }
                        }));
                    }
                }

                // Failures and exceptions while zipping the logs are ignored.
                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });

        }
    }

    @OnClick({R.id.iv_return, R.id.btn_submit})
    public void onViewClicked(View view) {
        // One handler serves both the back icon and the submit button.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = mEdtInput.getText().toString();
        // Content must be longer than 10 characters, so exactly 10 is rejected; the text is sent
        // as typed, without trimming.
        if (content.length() > 10) {
            addDisposable(dataManager.submitFeedback(new CustomerFeedbackDto(content))
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<FeedBackBean>(activity) {
                        @Override
                        public void onNext(FeedBackBean feedBackBean) {
                            // The activity closes only when the dialog button is pressed, not as
                            // soon as the request succeeds.
                            DialogUtils.showCustomDialog(activity, "提交成功", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    FeedbackActivity.this.finish();
                                }
                            });
                        }
                    }));
        } else {
            ToastUtil.showTextShort("请至少输入10个字。");
        }
    }


}
