/*
 * Shows the user's real-name verification status and leads to the verification form. Every
 * onResume calls requestData, which fetches a RealVerifiedBean and passes it to showVerifiedState.
 * That method chooses between the status panel (mLayoutHave) and the form-entry panel
 * (mNormalLayout) from verifiedType and checkStatus. needVerify is read from the "needVer" extra
 * in initView2. When it is true, the entry panel is always shown, and the flag is also forwarded
 * as "update" to VertifiedNormalActivity. The click handlers read the bean fetched most recently,
 * so the form buttons do nothing until a non-null response has arrived.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.RealVerifiedBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;

/**
 * 实名认证.
 */
public class VerifiedActivity extends SimpleActivity {
  public static final String TAG = "VerifiedActivity";

  /**
   * When true, showVerifiedState skips the status switch and always shows the entry panel. The
   * same value is sent to VertifiedNormalActivity as the "update" extra.
   */
  private boolean needVerify;
  /**
   * Holds the latest server response, and is null before the first one arrives. onViewClicked
   * reads it to build the form intent, and showNormalLayout reads its text fields.
   */
  private RealVerifiedBean realVerifiedBean;

  /**
   * The bean is stored before the null check, so a null response also clears the one the buttons
   * use. Type "1" handles only statuses "3" (failed) and "2" (passed); types "2" and "3" also
   * handle "1" (in progress). For example, type "2" with status "1" shows the status panel with
   * checkResultMsg and the in-progress icon. A known type with an unlisted status, or a non-empty
   * unknown type, leaves the views as the previous response set them.
   */
  private void showVerifiedState(RealVerifiedBean bean) {
    realVerifiedBean = bean;
    if (realVerifiedBean == null) {
      ToastUtil.showTextCenter("mRealVerifiedBean为空");
      return;
    }
    // Both an empty verifiedType and needVerify being true lead to showNormalLayout, whatever the
    // status is.
    if (!TextUtils.isEmpty(realVerifiedBean.verifiedType) && !needVerify) {
      if (realVerifiedBean.verifiedType.equals("1")) {
        switch (realVerifiedBean.checkStatus) {
          case "3":
            // 认证失败
            mLayoutHave.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            // A failed check shows the entry panel so the user can try again, with the server's
            // reason placed in the notice text.
            mTvTipsVer.setText(realVerifiedBean.normalCertificationReminderContentText);
            mIvVerified.setImageResource(R.drawable.ic_auth_failed);
            mTvVerifiedNotice.setText(realVerifiedBean.checkResultMsg);
            break;
          case "2":
            // 认证成功
            mLayoutHave.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            mTvTips.setText(R.string.verified_pass);
            mIvStatus.setImageResource(R.drawable.ic_auth_success);
            break;
          // Statuses not listed here leave both panels unchanged.
          default:
            break;
        }
      } else if (realVerifiedBean.verifiedType.equals("2")) {
        switch (realVerifiedBean.checkStatus) {
          case "3":
            // 认证失败
            mLayoutHave.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            mTvTipsVer.setText(realVerifiedBean.normalCertificationReminderContentText);
            mIvVerified.setImageResource(R.drawable.ic_auth_failed);
            mTvVerifiedNotice.setText(realVerifiedBean.checkResultMsg);
            break;
          // 认证中
          case "1":
            mLayoutHave.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            // While the check is in progress, the tip text comes from the server message rather
            // than from a string resource.
            mTvTips.setText(realVerifiedBean.checkResultMsg);
            mIvStatus.setImageResource(R.drawable.ic_auth_ing);
            break;
          // 认证成功
          case "2":
            mLayoutHave.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            mTvTips.setText(R.string.verified_pass);
            mIvStatus.setImageResource(R.drawable.ic_auth_success);
            break;
          default:
            break;
        }
      } else if (realVerifiedBean.verifiedType.equals("3")) {
        switch (realVerifiedBean.checkStatus) {
          case "3":
            // 认证失败
            mLayoutHave.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            mTvTipsVer.setText(realVerifiedBean.normalCertificationReminderContentText);
            mIvVerified.setImageResource(R.drawable.ic_auth_failed);
            mTvVerifiedNotice.setText(realVerifiedBean.checkResultMsg);
            break;
          case "1":
            //认证中
            mLayoutHave.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            mTvTips.setText(realVerifiedBean.checkResultMsg);
            mIvStatus.setImageResource(R.drawable.ic_auth_ing);
            break;
          case "2":
            // 认证成功
            mLayoutHave.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            mTvTips.setText(R.string.verified_pass);
            mIvStatus.setImageResource(R.drawable.ic_auth_success);
            break;
          default:
            break;
        }
      }
    } else {
      // 展示未认证布局
      showNormalLayout();
    }
  }

  /**
   * Reads realVerifiedBean without a null check, so callers must set it first; showVerifiedState
   * reaches this only after its own null check. The notice here shows homeContentText, whereas the
   * failure case shows checkResultMsg.
   */
  private void showNormalLayout() {
    mTvVerifiedNotice.setText(realVerifiedBean.homeContentText);
    mLayoutHave.setVisibility(View.GONE);
    mNormalLayout.setVisibility(View.VISIBLE);
    mTvTipsVer.setText(realVerifiedBean.normalCertificationReminderContentText);
  }

  /**
   * Both form buttons open VertifiedNormalActivity with the reminder text as "tips" and needVerify
   * as "update"; only the Alipay button adds "ali"=true. finish() takes this screen off the stack,
   * so the status is fetched again only when the screen is opened anew.
   */
  @OnClick({R.id.iv_return, R.id.tv_other_verify, R.id.iv_ali_verity}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_other_verify: //普通认证
        if (realVerifiedBean != null) {
          Intent intent = new Intent(activity, VertifiedNormalActivity.class);
          intent.putExtra("tips", realVerifiedBean.normalCertificationReminderContentText);
          intent.putExtra("update", needVerify);
          startActivity(intent);
          finish();
        }
        break;
      case R.id.iv_return: //退出
        finish();
        break;
      case R.id.iv_ali_verity: //支付宝认证
        if (realVerifiedBean != null) {
          Intent intent = new Intent(activity, VertifiedNormalActivity.class);
          intent.putExtra("tips", realVerifiedBean.normalCertificationReminderContentText);
          intent.putExtra("update", needVerify);
          intent.putExtra("ali", true);
          startActivity(intent);
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * This runs on each resume, so the status is refreshed whenever the user comes back to this
   * screen. The disposable is registered through addDisposable, tying the request to the activity.
   */
  private void requestData() {
    addDisposable(apiService.getRealVerifiedHome()
        .compose(RxSchedulers.applySchedulers())
        .compose(RxSchedulers.handleResult())
        .subscribeWith(new LoadingSubscriber<RealVerifiedBean>(activity) {
          @Override public void onNext(RealVerifiedBean realVerified) {
            showVerifiedState(realVerified);
          }

          @Override public void onError(ApiException e) {
            super.onError(e);
            // Only error code 10002 gets a blocking dialog, and its OK button closes this screen.
            // Other errors get only the handling in LoadingSubscriber.
            if (e.getCode() == 10002) {

              DialogUtils.showCustomDialog(VerifiedActivity.this.activity, e.getDisplayMessage(),
                  VerifiedActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                      VerifiedActivity.this.finish();
                    }
                  });
            }
          }
        }));
  }

  @BindView(R.id.iv_status) public ImageView mIvStatus;
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.tv_tips) public TextView mTvTips;
  @BindView(R.id.tv_other_verify) public TextView mTvOtherVerify;
  @BindView(R.id.normal_layout) public LinearLayout mNormalLayout;
  @BindView(R.id.tv_verified_notice) public TextView mTvVerifiedNotice;
  @BindView(R.id.iv_ali_verity) public ImageView mIvAliVerity;
  @BindView(R.id.tv_tips_ver) public TextView mTvTipsVer;
  @BindView(R.id.layout_have) public LinearLayout mLayoutHave;
  @BindView(R.id.iv_verified) public ImageView mIvVerified;

  @Override public void initView2() {
    mTvTitle.setText(getString(R.string.verified));
    // A missing extra defaults to false, so the server-reported state decides which panel is
    // shown.
    needVerify = getIntent().getBooleanExtra("needVer", false);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_verified;
  }

  @Override public void onResume() {
    // The request is made here rather than once at creation, so results changed by the form
    // screens show up after returning.
    super.onResume();
    //请求网络
    requestData();
  }
}
