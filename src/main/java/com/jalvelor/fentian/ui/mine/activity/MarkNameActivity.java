/*
 * Lets the user set or clear a remark name for another user identified by targetId. The screen is
 * launched with startForResult and finishes with RESULT_OK plus a "markName" extra. initView2
 * reads the extras, prefills the field and attaches a watcher that caps input at MAX_LENGTH and
 * switches the right button between the save and delete labels. Tapping that button sends either
 * removeRemark or saveRemark. On success it updates the local remark store, and the NIM user cache
 * when the cache already holds the user, before closing. A non-zero response code shows the server
 * message and keeps the screen open.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DataManager;
import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.MarkResult;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditTextWithDel2;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

/**
 * 设置备注名
 */
public class MarkNameActivity extends SimpleActivity {

    public static final String TAG = "NickNameActivity";
    /**
     * The cap is applied in afterTextChanged, so a 12-character paste is cut back to its first 9
     * characters.
     */
    private static final int MAX_LENGTH = 9; //备注最大输入字数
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
    private String targetId; //目标用户ID
    /**
     * Taken from the app component in initView2, and onClick relies on it already being set.
     */
    private ApiService userService;

    /**
     * Starts the screen for a result under the given request code. A null nickName just leaves the
     * extra out; initView2 then reads it as empty and prefills the field with targetId instead.
     */
    public static void startForResult(Activity context, String targetId, String nickName, int code) {
        Intent intent = new Intent(context, MarkNameActivity.class);
        intent.putExtra("targetId", targetId);
        if (nickName != null) {
            intent.putExtra("nickName", nickName);
        }
        context.startActivityForResult(intent, code);
    }

    /**
     * The return arrow finishes without calling setResult, so the caller receives the default
     * canceled result.
     */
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
    public void initView2() {
        mTvNickNameTips.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.tx_set_mark));
        mTvRight.setText(getString(R.string.save));
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        String markName = intent.getStringExtra("nickName");
        mNickNameEdt.setHint(getString(R.string.tx_input_mark));
        userService = MsApplication.getAppComponent().getApiService();
        // The watcher is attached before setText, so the prefilled text also passes through it.
        // That sets the button label, and a prefill longer than MAX_LENGTH, such as a 12-character
        // targetId, is cut to 9 characters.
        mNickNameEdt.addTextChangedListener(textWatcher);
        if (TextUtils.isEmpty(markName)) {
            mNickNameEdt.setText(targetId);
        } else {
            mNickNameEdt.setText(markName);
        }
        // Puts the cursor at the end of whatever text is left after the watcher runs.
        mNickNameEdt.setSelection(mNickNameEdt.getText().toString().length());
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty because the interface
     * requires them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each setText call below re-enters this method with text no longer than MAX_LENGTH.
            // The nested passes therefore skip this branch and only relabel the button.
            if (s.length() > MAX_LENGTH) {
                mNickNameEdt.setText(9 + "/" + 9);
                ToastUtil.showTextShort("您的输入超过了字数限制");
                nickName = s.toString().substring(0, MAX_LENGTH);
                mNickNameEdt.setText(nickName);
                mNickNameEdt.setSelection(MAX_LENGTH);
            }
            // An empty field shows the delete label, matching onClick, which removes the remark
            // when the trimmed text is empty. Whitespace-only text still shows the save label
            // here, but onClick treats it as a removal.
            if (s.length() == 0) {
                mTvRight.setText(getString(R.string.mine_trend_delete));
            } else {
                mTvRight.setText(getString(R.string.save));
            }
        }
    };

    @OnClick(R.id.tv_right)
    public void onClick() {
        // The trimmed text decides the branch: empty or whitespace-only input deletes the remark,
        // and anything else is saved as the new remark.
        String trim = mNickNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            addDisposable(userService.removeRemark(targetId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {

                        @Override
                        public void onNext(HttpResponse<Object> response) {
                            // Only code 0 counts as success; any other code shows the server
                            // message and leaves the screen open for another try.
                            if (response.getCode() == 0) {
                                ToastUtil.showTextShort("备注删除成功");
                                //删除成功
                                DataManager.getInstance().deleteRemark(targetId);
                                //恢复本地用户信息
                                if (NimUserInfoCache.getInstance().getUserInfo(targetId) != null) {
                                    // Rebuilds the NIM cache entry from the stored IM user with
                                    // its own nickName, so the cache no longer shows the removed
                                    // remark. Nothing changes if either the cache or the local
                                    // store lacks this user.
                                    IMUserBean user = DataManager.getInstance().getIMUser(targetId);
                                    if (user != null) {
                                        NimUserInfoImp up = new NimUserInfoImp(user.customerId, user.nickName,
                                                TextUtils.isEmpty(user.photo) ? "" : user.photo,
                                                user.sex, user.age, user.vipLevel, user.avatarPendantUrl, user.vipStatus);
                                        //更新缓存
                                        NimUserInfoCache.getInstance().addOrUpdateUsers(up, true);
                                    }
                                }
                                Intent intent = new Intent();
                                // An empty markName tells the caller that the remark was removed.
                                intent.putExtra("markName","");
                                setResult(RESULT_OK, intent);
                                // Hides the keyboard from the focused view before the activity
                                // finishes.
                                SystemUtils.hideKeyboard(MarkNameActivity.this.activity.getCurrentFocus());
                                finish();
                            } else {
                                ToastUtil.showTextShort(response.getMessage());
                            }
                        }
                    }));

        } else {
            addDisposable(userService.saveRemark(targetId, trim)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<MarkResult>>(activity) {

                        @Override
                        public void onNext(HttpResponse<MarkResult> response) {
                            // Success needs both code 0 and non-null data; with code 0 but null
                            // data nothing happens and the screen stays open.
                            MarkResult result = response.getData();
                            if (response.getCode() == 0) {
                                if (result != null) {
                                    // A flag of 1 takes the dialog path: nothing is stored
                                    // locally, no result is set and the activity stays open. The
                                    // first button only dismisses the dialog, and the second opens
                                    // MarkListActivity.
                                    if (result.upperLimitFlag == 1) {
                                        DialogUtils.showCustomDialogTwoButtons(MarkNameActivity.this.activity, getString(R.string.tx_mark_limited),
                                                getString(R.string.tx_yes_i_know), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }, getString(R.string.tx_view_mark_list), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        //查看备注列表
                                                        Intent intent = new Intent(MarkNameActivity.this.activity, MarkListActivity.class);
                                                        MarkNameActivity.this.activity.startActivity(intent);
                                                    }
                                                });
                                    } else {
                                        // The remark returned by the server, not the typed text,
                                        // is what gets stored, cached and returned.
                                        String remark = result.remark;     //获取备注昵称并保存至本地
                                        DataManager.getInstance().updateRemark(targetId, remark);
                                        //增加备注设置本地
                                        if (NimUserInfoCache.getInstance().getUserInfo(targetId) != null) {
                                            IMUserBean user = DataManager.getInstance().getIMUser(targetId);
                                            if (user != null) {
                                                // Same rebuild as the removal path, but with the
                                                // remark as the display name. It is applied only
                                                // when both the NIM cache and the local store
                                                // already know this user.
                                                NimUserInfoImp up = new NimUserInfoImp(user.customerId, remark,
                                                        TextUtils.isEmpty(user.photo) ? "" : user.photo,
                                                        user.sex, user.age, user.vipLevel, user.avatarPendantUrl, user.vipStatus);
                                                //增加备注
                                                NimUserInfoCache.getInstance().addOrUpdateUsers(up, true);
                                            }
                                        }
                                        LogUtils2.e(TAG, "nickName = " + remark);
                                        Intent intent = new Intent();
                                        // The caller reads the new remark from the markName extra.
                                        intent.putExtra("markName", remark);
                                        setResult(RESULT_OK, intent);
                                        SystemUtils.hideKeyboard(MarkNameActivity.this.activity.getCurrentFocus());
                                        finish();
                                    }

                                }
                            } else {
                                ToastUtil.showTextShort(response.getMessage());
                            }
                        }
                    }));

        }
    }
}
