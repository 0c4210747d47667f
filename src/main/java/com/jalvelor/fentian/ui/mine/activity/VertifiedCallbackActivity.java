/*
 * Handles the return from the external verification. It reads the biz_content JSON from the
 * launching intent's data URI, parses it into BizContent and shows whether verification passed or
 * failed. On a pass, with both values saved by VerifiedAliActivity present, it sends the name, the
 * account and biz_no to the server and hides the other-verify link. Otherwise it shows
 * failed_reason. The back key, the return icon and the close button all go to MainActivity through
 * launchActivity rather than popping the stack.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.BizContent;
import com.jalvelor.fentian.module.bean.ZmCertifyCallback;
import com.jalvelor.fentian.module.bean.ZmCertifyCallbackRequest;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;

public class VertifiedCallbackActivity extends SimpleActivity {
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.btn_close) public Button mBtnClose;
  @BindView(R.id.tv_result) public TextView mTvResult;
  @BindView(R.id.tv_tips) public TextView mTvTips;
  @BindView(R.id.tv_other_verify) public TextView mTvOtherVerify;
  @BindView(R.id.iv_return) public ImageView mIvReturn;

  @OnClick({R.id.btn_close, R.id.iv_return, R.id.tv_other_verify}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_close:
        launchActivity(new Intent(activity, MainActivity.class));
        break;
      case R.id.iv_return:
        launchActivity(new Intent(activity, MainActivity.class));
        break;
      case R.id.tv_other_verify:
        startActivity(new Intent(activity, VertifiedNormalActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * Sends the back key to MainActivity and consumes it, so this result screen is never left by
   * plain back navigation.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        launchActivity(new Intent(activity, MainActivity.class));
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private BizContent bizContent;

  @Override public void initView2() {
    mTvTitle.setText(R.string.verified);
    final SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);

    try {
      // Without a data URI, getData returns null; the exception lands in the catch below and the
      // default layout stays.
      String biz_content = getIntent().getData().getQueryParameter("biz_content");
      LogUtils2.debug("SkinActivity", "biz_content = " + biz_content);

      if (!TextUtils.isEmpty(biz_content)) {
        bizContent = JSON.parseObject(biz_content, BizContent.class);
        // Only the exact string "true" counts as a pass; a null passed field throws and is caught
        // below.
        final boolean passed = bizContent.passed.equals("true");
        mTvResult.setText(passed ? "实名认证成功" : "实名认证失败");
        String zmName = prefs.getString("zmName", "");
        String zmAccount = prefs.getString("zmAccount", "");

        // Both saved values are needed to build the request. When the check failed, or either
        // value is empty, failed_reason is shown instead.
        if (passed && !TextUtils.isEmpty(zmAccount) && !TextUtils.isEmpty(zmName)) {
          mTvTips.setText("恭喜你，实名认证成功！");
          addDisposable(apiService.submitZmCertifyCallback(new ZmCertifyCallbackRequest(zmName, zmAccount, bizContent.biz_no))
              .compose(RxSchedulers.applySchedulers())
              .compose(RxSchedulers.handleResult())
              .subscribeWith(new LoadingSubscriber<ZmCertifyCallback>(activity) {
                // The response body is not used; the request only reports the result to the
                // server.
                @Override public void onNext(ZmCertifyCallback zmCertifyCallback) {

                }
              }));

          mTvOtherVerify.setVisibility(View.GONE);
        } else {
          mTvTips.setText(bizContent.failed_reason);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_verified_callback;
  }
}
