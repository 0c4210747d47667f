/*
 * Collects a name and an ID number, checks them, saves them in the "config" preferences and asks
 * the server for a certification URL. It then opens that URL in the Alipay client.
 * VertifiedCallbackActivity reads the saved "zmName" and "zmAccount" later to report the result,
 * so they are written before the request is sent. prefsEditor is created in initView2, which must
 * run before complete. If no app handles the alipays scheme, a dialog offers to open a download
 * page in the browser instead.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.GenerateCertifyBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

import java.net.URLEncoder;
import java.util.List;

public class VerifiedAliActivity extends SimpleActivity {
  /**
   * Editor for the private "config" preferences, created in initView2 and shared with
   * VertifiedCallbackActivity through the same file name.
   */
  private SharedPreferences.Editor prefsEditor;
  /**
   * Matches a single character in the Unicode range U+4E00 to U+9FA5, the common CJK ideographs.
   * complete uses it to reject Chinese characters in the ID field.
   */
  private String chineseCharPattern = "[\u4E00-\u9FA5]";

  /**
   * 启动认证URL
   *
   * @param url URL
   */
  public static void launchCertifyUrl(VerifiedAliActivity activity, String url) {
    activity.openAlipayCertify(url);
  }

  /**
   * The certification URL is URL-encoded before it is appended as the url parameter of the alipays
   * link, so its own query string stays inside that one parameter. This screen closes only when
   * the client is launched; in the download branch it stays open.
   */
  private void openAlipayCertify(String url) {
    if (isAlipayInstalled()) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
          + URLEncoder.encode(url));
      intent.setData(content_url);
      startActivity(intent);
      finish();
    } else {
      new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
          .setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent();
              intent.setAction("android.intent.action.VIEW");
              Uri content_url = Uri.parse("https://m.alipay.com");
              intent.setData(content_url);
              startActivity(intent);
            }
          })
          .setNegativeButton("算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .show();
    }
  }

  /**
   * 判断支付宝客户端是否已安装
   *
   * @return 支付宝客户端是否已安装
   */
  private boolean isAlipayInstalled() {
    // Asks PackageManager for activities that can view an alipays: URI. Any match at all counts as
    // installed.
    Uri uri = Uri.parse("alipays://");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    PackageManager packageManager = getPackageManager();
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    return list != null && list.size() > 0;
  }

  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.edt_alipay_name) public EditTextWithDel mEdtAlipayName;
  @BindView(R.id.edt_alipay_account) public EditTextWithDel mEdtAlipayAccount;
  @BindView(R.id.btn_complete) public Button mBtnComplete;
  @BindView(R.id.tv_chat_tips) public TextView mTvChatTips;
  @BindView(R.id.tv_account) public TextView mTvAccount;
  @BindView(R.id.tv_name) public TextView mTvName;
  @BindView(R.id.ll_tips_container) public LinearLayout mLlTipsContainer;

  @OnClick({R.id.iv_return, R.id.btn_complete}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.btn_complete:
        complete();
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in this order: empty name, empty account, then Chinese characters. For example, the
   * account "12345五" loses one character in replaceAll, so s no longer equals account and the
   * toast is shown. TextUtils.isEmpty checks only the length, so input made only of spaces passes.
   */
  private void complete() {
    String name = mEdtAlipayName.getText().toString();
    String account = mEdtAlipayAccount.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showTextShort("姓名不能为空!");
      return;
    }
    if (TextUtils.isEmpty(account)) {
      ToastUtil.showTextShort("身份证号不能空！");
      return;
    }
    String s = account.replaceAll(chineseCharPattern, "");
    LogUtils2.debug("SkinActivity", "S length = " + s.length());
    if (!s.equals(account)) {
      ToastUtil.showTextShort("身份证号码不能包含中文！");
      return;
    }

    // The values are saved before the request so that the callback screen can send them with
    // biz_no. apply writes to disk asynchronously.
    prefsEditor.putString("zmName", name).apply();
    prefsEditor.putString("zmAccount", account).apply();

    LogUtils2.debug("SkinActivity", "");

    addDisposable(apiService.generateCertifyUrl(name, account)
        .compose(RxSchedulers.applySchedulers())
        .compose(RxSchedulers.handleResult())
        .subscribeWith(new LoadingSubscriber<GenerateCertifyBean>(activity) {
          @Override public void onNext(GenerateCertifyBean generateCertifyBean) {
            // Opening the URL hands control to the external client, which finishes this screen
            // when it starts.
            launchCertifyUrl(VerifiedAliActivity.this, generateCertifyBean.certifyUrl);
          }
        }));
  }

  @Override public void initView2() {
    mTvTitle.setText(getString(R.string.verified));
    // The same "config" file name is read by VertifiedCallbackActivity.
    prefsEditor = getSharedPreferences("config", MODE_PRIVATE).edit();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_verified_ali;
  }
}
