/*
 * Edit screen for the user's own nickname that returns the trimmed text to the caller under the
 * "nickname" extra, with no server request. initView2 prefills the field from
 * MsApplication.customerCenter, falling back to the "nickName" intent extra. It then attaches a
 * watcher that caps input at MAX_LENGTH.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LogUtils2;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel2;

public class NickNameActivity extends SimpleActivity {

    public static final String TAG = "NickNameActivity";
    private static final int MAX_LENGTH = 10; //昵称最大输入字数
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.nick_name_edt)
    public EditTextWithDel2 mNickNameEdt;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_name_tips)
    public TextView mTvNickNameTips;
    private String nickName;

    @OnClick({R.id.iv_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.nickname));
        mTvRight.setText(getString(R.string.save));
        // The stored profile name takes priority; the intent extra is read only when that name is
        // empty.
        String nickName1 = MsApplication.customerCenter.nickName;
        if (TextUtils.isEmpty(nickName1)) {
            nickName1 = getIntent().getStringExtra("nickName");
        }
        if (!TextUtils.isEmpty(nickName1)) {
            // Truncation is done by hand here because the watcher is attached only afterwards, so
            // a 14-character name is shown as its first 10 characters.
            if (nickName1.length() > MAX_LENGTH) {
                nickName1 = nickName1.substring(0, MAX_LENGTH);
            }
            mNickNameEdt.setText(nickName1);
            mNickNameEdt.setSelection(nickName1.length());
        }
        mNickNameEdt.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The setText calls below re-enter this method with text at most 10 characters long,
            // so the nested passes skip this branch.
            if (s.length() > MAX_LENGTH) {
                mNickNameEdt.setText(10 + "/" + 10);
                ToastUtil.showTextShort("您的输入超过了字数限制");
                nickName = s.toString().substring(0, MAX_LENGTH);
                mNickNameEdt.setText(nickName);
                mNickNameEdt.setSelection(MAX_LENGTH);
            }
        }
    };

    @OnClick(R.id.tv_right)
    public void onClick() {
        String nickName2 = mNickNameEdt.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast, leaving the screen
        // open.
        if (TextUtils.isEmpty(nickName2)) {
            ToastUtil.showTextShort("昵称不能为空!");
            return;
        }

        LogUtils2.e(TAG, "nickName = " + nickName2);

        Intent intent = new Intent();
        // The key is lowercase "nickname", unlike the "nickName" extra read in initView2, so
        // callers must read this exact key.
        intent.putExtra("nickname", nickName2);
        setResult(RESULT_OK, intent);
        finish();
    }
}
