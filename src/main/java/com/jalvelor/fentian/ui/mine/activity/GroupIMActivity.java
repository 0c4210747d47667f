/*
 * Lists the user's group-message templates and lets them add, push or delete one. initView2
 * attaches GroupIMAdapter to groupList, then starts three independent requests: the template list,
 * the remaining note count and the tip texts. Adding opens GroupIMAddActivity with request code
 * 31, and a RESULT_OK return reloads the list. Tapping an item child opens GroupImDialog, whose
 * callbacks reach pushGroup, which sends to all fans or at random and then refreshes the count, or
 * deleteGroup, which removes the row at the tapped position. groupList is the adapter's backing
 * list and is only changed in place.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.common.core.ui.mine.dialog.GroupImDialog;
import app.util.DialogUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.GroupIMListBean;
import com.jalvelor.fentian.module.bean.GroupImTips;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.SendGroupIMBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.adapter.GroupIMAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupIMActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.rcv_group_im)
    public RecyclerView mRcvGroupIm;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    /**
     * Built over groupList, so changes to that list followed by a notify call are what refresh the
     * rows.
     */
    private GroupIMAdapter groupAdapter;
    /**
     * Inflated the first time a non-empty list arrives; the null check keeps reloads from stacking
     * extra headers.
     */
    private View headerView;
    private ApiService apiService;
    /**
     * The same instance is handed to the adapter; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing it.
     */
    private List<SendGroupIMBean> groupList;
    /**
     * Filled from contentCopyWriting by loadCopyWriting and passed to the add screen as the
     * hintTips extra; it stays null until that request succeeds.
     */
    private String copyWriting;
    /**
     * Shows bottomCopyWriting from the tips request.
     */
    @BindView(R.id.tv_group_tipss)
    public TextView mTvPayPaper;
    /**
     * Shows the label text followed by the remaining note count from loadNoteCount.
     */
    @BindView(R.id.tv_left_paper)
    public TextView mTvLeftPaper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_im;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GroupIMAddActivity sets RESULT_OK only after a successful submission, so backing out of
        // it causes no reload.
        super.onActivityResult(requestCode, resultCode, data);
        // 31: returning from GroupIMAddActivity
        if (resultCode == RESULT_OK && requestCode == 31) {
            loadGroupList();
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_easy_send_gp_im);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.tx_add);

        groupList = new ArrayList<>();
        mRcvGroupIm.setLayoutManager(new LinearLayoutManager(activity));
        groupAdapter = new GroupIMAdapter(groupList);
        mRcvGroupIm.setAdapter(groupAdapter);
        // Child-view taps inside rows are routed to onItemChildClick.
        groupAdapter.setOnItemChildClickListener(this);

        apiService = MsApplication.getAppComponent().getApiService();
        // Retry from the failed state reloads only the list, not the count or the tips.
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadGroupList();
            }
        });
        // Load-more calls onLoadMoreRequested, which refetches the whole list; loadGroupList then
        // ends load-more, so there is no paging.
        groupAdapter.setOnLoadMoreListener(this, mRcvGroupIm);
        // The three requests run independently, and their order of completion is not fixed.
        loadGroupList();
        loadNoteCount();
        loadCopyWriting();
    }


    /**
     * Fetches the full template list; a failure switches the loading layout to its error state
     * with the display message. Only a response with code 0 and non-null data changes the list;
     * any other code is ignored silently.
     */
    private void loadGroupList() {
        addDisposable(apiService.getGroupImContentList().compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<GroupIMListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage(), R.drawable.ic_net_errow);
                    }

                    @Override
                    public void onNext(HttpResponse<GroupIMListBean> groupIMListBeanHttpResponse) {
                        // Called before the code is checked, so a non-zero code still leaves the
                        // content area showing whatever rows were already there.
                        mLoadingStatusLayout.setSuccess();
                        if (groupIMListBeanHttpResponse.getCode() == 0) {
                            GroupIMListBean data = groupIMListBeanHttpResponse.getData();
                            if (data != null) {
                                List<SendGroupIMBean> contentList = data.contentList;
                                if (contentList != null && contentList.size() != 0) {
                                    // Clear then addAll replaces the contents, so a reload from
                                    // load-more or from the add screen never duplicates rows.
                                    groupList.clear();
                                    groupList.addAll(contentList);
                                    // Tells the adapter there is no more data to load, ending the
                                    // load-more request that may have triggered this call.
                                    groupAdapter.loadMoreEnd(true);
                                    groupAdapter.notifyDataSetChanged();
                                    if (headerView == null) {
                                        headerView = LayoutInflater.from(GroupIMActivity.this.activity).inflate(R.layout.item_group_im_header, null);
                                        groupAdapter.addHeaderView(headerView);
                                    }
                                } else {
                                    // On an empty list groupList is not cleared; the dialog offers
                                    // to open the add screen or to leave this screen.
                                    DialogUtils.showCustomDialogWithTitle(GroupIMActivity.this.activity, GroupIMActivity.this.getString(R.string.tx_warm_tip),
                                            GroupIMActivity.this.getString(R.string.tx_no_group_content), GroupIMActivity.this.getString(R.string.tx_add), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Uses request code 31 so that a successful add
                                                    // comes back through onActivityResult and reloads.
                                                    GroupIMActivity.this.activity.startActivityForResult(new Intent(GroupIMActivity.this.activity, GroupIMAddActivity.class), 31);
                                                    dialog.dismiss();
                                                }
                                            }, GroupIMActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Cancel closes the whole screen, because there is
                                                    // no template to show.
                                                    GroupIMActivity.this.activity.finish();
                                                }
                                            });
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * isAllSend chooses sendFansGroupIm over sendRandomGroupIm; both branches handle the response
     * the same way.
     */
    private void pushGroup(String id, boolean isAllSend) {
        if (isAllSend) {
            addDisposable(apiService.sendFansGroupIm(id).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> groupIMListBeanHttpResponse) {
                            if (groupIMListBeanHttpResponse.getCode() == 0) {
                                ToastUtil.showTextShort(getString(R.string.tx_has_submit_push));
                                // A successful push refreshes the remaining count shown in
                                // mTvLeftPaper.
                                loadNoteCount();
                            } else {
                                ToastUtil.showTextShort("" + groupIMListBeanHttpResponse.getMessage());
                            }
                        }
                    }));
        } else {
            addDisposable(apiService.sendRandomGroupIm(id).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> groupIMListBeanHttpResponse) {
                            if (groupIMListBeanHttpResponse.getCode() == 0) {
                                ToastUtil.showTextShort(getString(R.string.tx_has_submit_push));
                                loadNoteCount();
                            } else {
                                ToastUtil.showTextShort("" + groupIMListBeanHttpResponse.getMessage());
                            }
                        }
                    }));
        }
    }


    /**
     * Goes through handleResult, so onNext receives the CustomerCenterBean itself rather than an
     * HttpResponse.
     */
    private void loadNoteCount() {
        addDisposable(MsApplication.getAppComponent().getApiService()
                .getCustomerCenter()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean centerBean) {
                        String noteCount = centerBean.noteCount;
                        // The count is appended directly after the label text; a null count would
                        // show as the text null.
                        mTvLeftPaper.setText(getString(R.string.tx_left_paper) + noteCount);
                    }
                }));
    }

    /**
     * Supplies both the hint for the add screen and the footer text shown here.
     */
    private void loadCopyWriting() {
        addDisposable(MsApplication.getAppComponent().getApiService()
                .getGroupImHome()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<GroupImTips>() {
                    @Override
                    public void onNext(GroupImTips tips) {
                        if (tips != null) {
                            copyWriting = tips.contentCopyWriting;
                            mTvPayPaper.setText("" + tips.bottomCopyWriting);
                        }
                    }
                }));
    }

    /**
     * position is the index captured when the row was tapped, so after code 0 exactly that entry
     * is removed from groupList.
     */
    private void deleteGroup(String id, final int position) {
        addDisposable(apiService.deleteGroupIm(id).compose(RxSchedulers.ioToMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> groupIMListBeanHttpResponse) {
                        if (groupIMListBeanHttpResponse.getCode() == 0) {
                            groupList.remove(position);
                            // The whole list is redrawn after the removal.
                            groupAdapter.notifyDataSetChanged();
                            ToastUtil.showTextShort("删除成功");
                        } else {
                            ToastUtil.showTextShort("" + groupIMListBeanHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final SendGroupIMBean item = groupList.get(position);
        // Rows with checkStatus 1 ignore taps, and no dialog opens for them.
        if (item.checkStatus == 1) {
            return;
        }
        // A new dialog is created for each tap; its callbacks capture this position for
        // deleteGroup.
        GroupImDialog dialog = new GroupImDialog();
        dialog.show(activity, new GroupImDialog.GroupImActionListener() {
            @Override
            public void onPush(SendGroupIMBean b, boolean isAllSend) {
                pushGroup(b.id, isAllSend);
            }

            @Override
            public void onDelete(SendGroupIMBean b) {
                deleteGroup(b.id, position);
            }
        }, item);
    }

    @Override
    public void onLoadMoreRequested() {
        // With an empty list no reload is started; otherwise the same full-list request runs
        // again.
        if (groupList.size() > 0) {
            loadGroupList();
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_right, R.id.tv_view_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_view_history:
                Intent intent = new Intent(activity, GroupIMRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // The cap is five templates: with 4 the add screen opens, with 5 or more an
                // information dialog shows instead. getData holds only the list rows, not the
                // header.
                if (groupAdapter != null && groupAdapter.getData().size() >= 5) {
                    DialogUtils.showCustomDialogAndShow(activity, getString(R.string.tx_warm_tip),
                            getString(R.string.tx_dialog_max_add_groupim), getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, true);
                    return;
                }
                Intent intent2 = new Intent(activity, GroupIMAddActivity.class);
                // The hint is passed only once the tips request has set copyWriting.
                if (!TextUtils.isEmpty(copyWriting)) {
                    intent2.putExtra("hintTips", copyWriting);
                }
                // Request code 31 matches the check in onActivityResult.
                activity.startActivityForResult(intent2, 31);
                break;
        }
    }
}
