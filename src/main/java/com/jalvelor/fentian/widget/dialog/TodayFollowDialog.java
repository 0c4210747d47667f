/*
 * Dialog offering a grid of suggested hosts to follow in one batch. Builder.setDataList must be
 * called before create or show, because the grid is built from the list's nearbyList. create
 * inflates the layout and binds the views. The grid is filled in a posted task once the container
 * has a width, tapping an item flips that bean's checked flag, and the follow button sends the
 * checked customer ids through the activity's dataManager.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AddFollowReq;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.TodayFollowList;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.adapter.MainTodayFollowAdapter;
import com.jalvelor.fentian.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TodayFollowDialog extends Dialog {
    public TodayFollowDialog(@NonNull Context context) {
        super(context);
    }

    public TodayFollowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        public static final String TAG = Builder.class.getSimpleName();

        /**
         * The host activity; it supplies dataManager and addDisposable for the follow request, as
         * well as the dialog context.
         */
        private SkinActivity mContext;
        private TodayFollowDialog mDialog;
        @BindView(R.id.recycler_follow)
        public RecyclerView mRecyclerView;
        @BindView(R.id.layout_include)
        public LinearLayout mLayout;

        private TodayFollowList mData;
        private MainTodayFollowAdapter mAdapter;

        public Builder(SkinActivity context) {
            mContext = context;
        }

        /**
         * The adapter and view arguments are unused; the item is taken from mAdapter. A null item
         * is ignored; otherwise its checked flag flips and only that row is redrawn.
         */
        private void toggleItemChecked(BaseQuickAdapter adapter, View view, int position) {
            TodayFollowList.NearbyListBean item = mAdapter.getItem(position);
            if (item != null) {
                item.checked = !item.checked;
                mAdapter.notifyItemChanged(position);
            }
        }

        private void scheduleGetList() {
            getList();
        }

        private void getList() {
            // Uses three columns with a 35 spacing decoration. Because this runs after layout,
            // mLayout.getWidth() gives the adapter the measured container width.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new MainTodayFollowAdapter(mData.nearbyList, mLayout.getWidth());
            mRecyclerView.addItemDecoration(new GridItemDecoration(35));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> toggleItemChecked(baseQuickAdapter, view, i));
        }

        private void initView(View rootView) {
            ButterKnife.bind(this, rootView);
            // Posting defers grid setup until mLayout has been laid out; calling getList directly
            // here would read a width of 0.
            mLayout.post(() -> scheduleGetList());
        }

        public Builder setDataList(TodayFollowList data) {
            mData = data;
            return this;
        }

        /**
         * Uses the Dialog style; the content is MATCH_PARENT wide and WRAP_CONTENT tall, and the
         * dialog can be cancelled.
         */
        public TodayFollowDialog create() {
            mDialog = new TodayFollowDialog(mContext, R.style.Dialog);
            View view = View.inflate(mContext, R.layout.dialog_today_follow, null);
            initView(view);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(true);
            mDialog.setContentView(view);
            return mDialog;
        }

        @OnClick({R.id.tv_follow, R.id.iv_close})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    mDialog.dismiss();
                    break;
                case R.id.tv_follow:
                    // Collects the customerId of every checked bean in list order; for example,
                    // three beans checked true, false, true give the first and third ids.
                    List<String> customList = new ArrayList<>();
                    for (int i = 0; i < mData.nearbyList.size(); i++) {
                        TodayFollowList.NearbyListBean bean = mData.nearbyList.get(i);
                        if (bean.checked) {
                            customList.add(bean.customerId);
                        }
                    }

                    // When nothing is checked, a toast asks the user to pick hosts and no request
                    // is sent.
                    if (customList.size() == 0) {
                        ToastUtil.showTextShort("请勾选关注的主播！");
                        return;
                    }
                    AddFollowReq addFollowReq = new AddFollowReq();
                    addFollowReq.customerIds = customList;
                    // The request runs on the schedulers from RxSchedulers.applySchedulers, and
                    // its Disposable is handed to the activity through addDisposable.
                    mContext.addDisposable(
                            mContext.dataManager.addFollowBatch(addFollowReq)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(mContext) {
                                        @Override
                                        public void onNext(HttpResponse<Object> data) {
                                            // Code 0 closes the dialog with a success toast. Any
                                            // other code shows the server message and keeps the
                                            // dialog open, so the selection can be sent again.
                                            if (data.getCode() == 0) {
                                                mDialog.dismiss();
                                                ToastUtil.showTextShort("关注成功");
                                            } else {
                                                ToastUtil.showTextShort(data.getMessage());
                                            }
                                        }
                                    }));
                    break;
            }
        }

        public TodayFollowDialog show() {
            final TodayFollowDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
