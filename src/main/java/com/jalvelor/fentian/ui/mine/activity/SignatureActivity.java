/*
 * Edits a personal signature of at most 31 characters and hands it back to the calling screen.
 * initView2 titles the screen, fills the editor from the "content" intent extra and attaches a
 * watcher that keeps the counter current and cuts anything past the limit. Tapping the right-hand
 * title text rejects an empty signature; otherwise it returns the text, together with the city and
 * province fields, under RESULT_OK and closes.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ToastUtil;
import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;

/**
 * 个性签名
 * <p>
 * activity_signature.xml
 */
public class SignatureActivity extends SimpleActivity {

	public static final String TAG = "SignatureActivity";

	@BindView(R.id.iv_return)
	public ImageView mIvReturn;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tv_right)
	public TextView mTvRight;
	@BindView(R.id.iv_title)
	public ImageView mIvTitle;
	@BindView(R.id.tv_current_city)
	public TextView mTvCurrentCity;
	@BindView(R.id.tv_relocation)
	public TextView mTvRelocation;
	@BindView(R.id.tv_signature_tips)
	public TextView mTvSignatureTips;
	@BindView(R.id.rl_layout)
	public RelativeLayout mRlLayout;
	@BindView(R.id.edt_content)
	public EditText mEdtContent;
	@BindView(R.id.edt_tv_sum)
	public TextView mEdtTvSum;
	@BindView(R.id.iv_title_right)
	public ImageView mIvTitleRight;


	private Dialog dialog;
	/**
	 * The counter label "/31" and the prefill cut in initView2 use the literal 31, which matches
	 * this value.
	 */
	private static final int MAX_LENGTH = 31;

	private String city = "";
	private String province = "";


	@OnClick({R.id.iv_return})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initView2() {
		mTvTitle.setText(getString(R.string.signature));
		mTvRight.setText(getString(R.string.save));
		mEdtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The counter shows the current length against the limit, so 12 characters reads
				// "12/31".
				mEdtTvSum.setText(editable.length() + "/31");
				// Past the limit, for example after pasting 40 characters, the text is cut to its
				// first 31. That setText runs this watcher again, and the second pass sees length
				// 31, so it only rewrites the counter as "31/31".
				if (editable.length() > MAX_LENGTH) {
					mEdtTvSum.setText(MAX_LENGTH + "/" + MAX_LENGTH);
					ToastUtil.showTextShort("您的输入超过了字数限制");
					String newText = editable.toString().substring(0, MAX_LENGTH);
					mEdtContent.setText(newText);
					//新字符串的长度
					mEdtContent.setSelection(MAX_LENGTH);
				}
			}
		});
		String text = getIntent().getStringExtra("content");
		if (!TextUtils.isEmpty(text)) {
			// A longer prefill is cut before it reaches the editor, so 35 characters become the
			// first 31 and no limit toast is shown on open.
			if (text.length() > 31) {
				text = text.substring(0, 31);
			}
			// setText runs the watcher, so the counter shows the prefilled length straight away.
			mEdtContent.setText(text);
			mEdtContent.setSelection(text.length());
			mEdtContent.setText(text);


		}


		CustomerCenterBean customerCenterBean = MsApplication.customerCenter;

	}

	@OnClick(R.id.tv_right)
	public void onClick() {
		String signature = mEdtContent.getText().toString();
		// With empty text a toast asks for a signature and the screen stays open.
		if (TextUtils.isEmpty(signature)) {
			ToastUtil.showTextShort("请输入个性签名!");
			return;
		}
		LogUtils2.e(TAG, "signature = " + signature);
		Intent data = new Intent();
		data.putExtra("signature", signature);
		// city and province are private and are never assigned in this class, so they go back with
		// their initial empty values.
		data.putExtra("city", city);
		data.putExtra("province", province);
		// The caller reads the extras "signature", "city" and "province" from this result.
		setResult(RESULT_OK, data);
		finish();
	}

	@OnClick(2131298527)
	public void onViewClicked() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_signature;
	}

	@Override
	public void initExtra() {

	}


}
