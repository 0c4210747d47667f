/*
 * Shows which QQ, WeChat, Weibo and phone accounts are bound to the customer in
 * MsApplication.customerId, using data fetched through dataManager.getAccountBindingInfo.
 * initView2 sends the request, and its result goes to showBindingStatus. That method maps each
 * entry's accountType to its row, applying the bound style and the linked name. The phone row then
 * opens a change screen or a bind screen, depending on whether that pass found a phone entry.
 * onRestart calls initView2 again, so the rows are re-fetched after returning from those screens.
 * The cancellation button opens ZhuxiaoActivity.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AccountBindInfo;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.ZhuxiaoActivity;

import java.util.List;
import java.util.Map;

/**
 * 账户与安全Activity
 */
public class AccountSecurityActivity extends SimpleActivity {
    public static final String TAG = "AccountSecurityActivity";

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_phone_bind)
    public TextView mTvPhoneBind;
    @BindView(R.id.tv_bind_wechat)
    public TextView mTvBindWechat;
    @BindView(R.id.tv_bind_weibo)
    public TextView mTvBindWeibo;
    @BindView(R.id.tv_bind_qq)
    public TextView mTvBindQq;

    @BindView(R.id.btn_zhuxiao)
    public Button mBtnZhuxiao;

    @BindView(R.id.tv_wechat_name)
    public TextView mTvWechatName;
    @BindView(R.id.tv_weibo_name)
    public TextView mTvWeiboName;
    @BindView(R.id.tv_qq_name)
    public TextView mTvQqName;
    @BindView(R.id.tv_mobile)
    public TextView mTvMobile;

    /**
     * Assigned only when the fetched list contains an accountType 4 entry. The phone row's click
     * handler reads it to choose between changing and binding a number.
     */
    private AccountBindInfo.BindingInfoListBean phoneBindInfo;
    /**
     * 三方以及手机号绑定:<br>
     * 类型[1:QQ，2:微信，3:微博，4:手机号]
     */
    private List<AccountBindInfo.BindingInfoListBean> bindingList;
    private long timestamp;
    public static final String DEFAULT_BIND_TYPE="1";

    @Override
    public void onRestart() {
        super.onRestart();
        initView2();
    }

    /**
     * 绑定三方,包括QQ/微信/微博
     */
    private void bindThirdParty(Map<String, String> data, int type) {
        //第三方类型[type 1:QQ，2:微信，3:微博]
        String customerKey = data.get("uid");
        if (1 == type)
            customerKey = data.get("unionid");
        String name = "QQ";
        if (!TextUtils.isEmpty(data.get("name")))
            name = data.get("name");
        addDisposable(dataManager.bindAccount(MsApplication.customerId, type, name, customerKey)

                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object object) {
                        ToastUtil.showTextShort("绑定/换绑成功");
                        initView2();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * 显示绑定状态
     */
    private void showBindingStatus(List<AccountBindInfo.BindingInfoListBean> bindingList) {
        // A null or empty list leaves the rows as the layout defines them. The phone click
        // listener below is still installed, so the user can bind a first number.
        if (null != bindingList && bindingList.size() > 0) {

            for (int i = 0; i < bindingList.size(); i++) {

                AccountBindInfo.BindingInfoListBean bean = bindingList.get(i);
                // Types outside 1 to 4 reach the default branch and are ignored. If two entries
                // share a type, the later one's name ends up on the row, because each case
                // overwrites the text.
                int id = bean.accountType;
                switch (id) {
                    case 1:
                        setBoundStyle(mTvBindQq);
                        mTvQqName.setText(bean.otherName);
                        break;

                    case 2:
                        setBoundStyle(mTvBindWechat);
                        mTvWechatName.setText(bean.otherName);
                        break;

                    case 3:
                        setBoundStyle(mTvBindWeibo);
                        mTvWeiboName.setText(bean.otherName);
                        break;
                    case 4:
                        phoneBindInfo = bean;
                        setBoundStyle(mTvPhoneBind);
                        mTvMobile.setText(bean.otherName);
                        break;
                    default:
                        break;
                }

            }
        }

        // Installed after the loop, so it sees phoneBindInfo as this pass left it. A non-null
        // value opens ChangePhoneActivity with the current number as the phoneNum extra; otherwise
        // BindPhoneNumActivity opens with no extras.
        mTvPhoneBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils2.debug(TAG, "mobile = " + phoneBindInfo);
                if (null != phoneBindInfo) {

                    LogUtils2.debug(TAG, "换绑");
                    Intent intentToChange = new Intent(activity, ChangePhoneActivity.class);
                    intentToChange.putExtra("phoneNum", phoneBindInfo.otherName);
                    launchActivity(intentToChange);

                } else {
                    LogUtils2.debug(TAG, "绑定新手机");
                    Intent intentToBind = new Intent(activity, BindPhoneNumActivity.class);
                    launchActivity(intentToBind);
                }
            }
        });


    }

    private void onZhuxiaoClicked(View view) {
        Intent intent=new Intent(activity, ZhuxiaoActivity.class);
        launchActivity(intent);
    }


    /**
     * Only the back arrow is routed through this annotation. The phone row and the cancellation
     * button get their listeners in code.
     */
    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_return:
                finish();

                break;

            default:

                break;
        }
    }

    /**
     * 设置为绑定
     */
    private void setBoundStyle(TextView view) {
        view.setText(getText(R.string.change_bind));
        view.setTextColor(getResources().getColor(R.color.main_blue));
        view.setBackgroundResource(R.drawable.sp_has_bind_bg);
    }

    /**
     * 设置为未绑定
     */
    private void setUnboundStyle(TextView view) {
        view.setText(getString(R.string.to_bind));
        view.setTextColor(getResources().getColor(R.color.main_text_grey));
        view.setBackgroundResource(R.drawable.sp_bind_bg);

    }

    @Override
    public void initView2() {
        // Runs at setup and again on every onRestart, and each call issues a new binding-info
        // request. A null response body leaves the rows as they are.
        mTvTitle.setText(getString(R.string.account_security_title));
        addDisposable(dataManager.getAccountBindingInfo(MsApplication.customerId)

                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<AccountBindInfo>(activity) {
                    @Override
                    public void onNext(AccountBindInfo accountBindInfo) {

                        if (null != accountBindInfo) {
                            //[type 1:QQ，2:微信，3:微博，4:手机号]
                            bindingList = accountBindInfo.bindingInfoList;
                            showBindingStatus(bindingList);
                        }
                    }
                }));
        // setOnClickListener replaces any earlier listener, so repeated initView2 calls leave
        // exactly one handler on the button.
        mBtnZhuxiao.setOnClickListener(v->{
            onZhuxiaoClicked(v);
        });
    }

}
