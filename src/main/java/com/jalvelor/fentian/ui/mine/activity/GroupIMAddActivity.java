/*
 * Collects the text of a new group message and submits it for review. The input's hint comes from
 * the hintTips extra when present, and a counter below it shows how many of maxLength characters
 * remain after each edit. Submit trims the text, rejects empty input with a toast and out-of-range
 * lengths with a dialog, then sends the text for review. Code 0 sets RESULT_OK and finishes, so
 * the calling list reloads; any other code toasts the server message.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleActivity;

public class GroupIMAddActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_input)
    public EditText mEdtInput;
    @BindView(R.id.tv_input_limit)
    public TextView mTvInputLimit;
    /**
     * Caps both the submit check and the counter; nothing here stops typing past it, so the
     * counter can go negative, for example to -5 at 125 characters.
     */
    public int maxLength = 120;

    private void submitGroup() {
        String groupIM = mEdtInput.getText().toString().trim();
        if (TextUtils.isEmpty(groupIM)) {
            ToastUtil.showTextShort("请输入群发内容!");
            return;
        }
        int length = groupIM.length();
        // Lengths are counted after trimming: 5 characters is rejected, 6 is accepted, 120 is
        // accepted and 121 is rejected.
        if (length < 6 || length > maxLength) {
            DialogUtils.showCustomDialogAndShow(activity, getString(R.string.tx_warm_tip),
                    getString(R.string.tx_group_im_limit_tips), getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true);
            return;
        }
        addDisposable(MsApplication.getAppComponent().getApiService()
                .reviewGroupImContent(groupIM).compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {
                        if (objectHttpResponse.getCode() == 0) {
                            ToastUtil.showTextShort(GroupIMAddActivity.this.getString(R.string.tx_submit_succ_to_review));
                            // RESULT_OK is what makes GroupIMActivity reload its list when this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showTextShort(objectHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_im_add;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_add_gp_im);
        Intent intent = getIntent();
        String hintTips = intent.getStringExtra("hintTips");
        if (!TextUtils.isEmpty(hintTips)) {
            mEdtInput.setHint(hintTips);
        }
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
                // The counter uses the untrimmed text, so leading and trailing spaces reduce it
                // here even though submit trims them away.
                mTvInputLimit.setText(String.format(getString(R.string.tx_can_input_limit), maxLength - text.length()));
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_submit:
                submitGroup();
                break;
        }
    }
}
