/*
 * Lists entries for one tag in a pull-to-refresh, load-more list, paging with the id of the last
 * loaded item as cursor. lazyLoad builds the adapter over adInfoList and loads the first page.
 * Refresh and load-more both go through loadData, which uses lastId to tell a first page (0) from
 * a later one. Tapping an item child copies that entry's content to the clipboard.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.ClipboardUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.AdHomeBean;
import com.jalvelor.fentian.module.bean.AdInfoBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.mine.adapter.AdInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PdTagPageFragment extends SimpleFragment {
    @BindView(R.id.rcv_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swp_view)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.ll_empty_container)
    public LinearLayout mLlEmptyView;
    private int infoTag;
    /**
     * Paging cursor: 0 requests the first page; otherwise it is the id of the last item already in
     * adInfoList.
     */
    private long lastId;
    private AdInfoAdapter adapter;
    /**
     * Backing list shared with the adapter; positions from adapter callbacks index into it.
     */
    private List<AdInfoBean> adInfoList;

    public static PdTagPageFragment newInstance(int tag) {
        PdTagPageFragment fragment = new PdTagPageFragment();
        Bundle args = new Bundle();
        args.putInt("infoTag", tag);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void lazyLoad() {
        infoTag = getArguments().getInt("infoTag");

        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        mSwLayout.setOnRefreshListener(() -> {refresh();});

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adInfoList = new ArrayList<>();
        adapter = new AdInfoAdapter(getActivity(), adInfoList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRecyclerView);

        loadData();

        // 复制
        adapter.setOnItemChildClickListener((adapter, view, position) -> copyContent(adapter, view, position));
    }

    private void copyContent(BaseQuickAdapter adapter, View view, int position) {
        String content = adInfoList.get(position).content;

        ClipboardUtils.getInstance().copy("cp_content", content);
        ToastUtil.showResShort(R.string.tx_copyed);
    }

    private void refresh() {
        lastId = 0;
        loadData();
    }

    private void loadData() {
        // Requests 18 entries after lastId. For example, a first page whose last entry has id 500
        // sets lastId to 500, so the next load-more asks for 18 entries after 500.
        addDisposable(dataManager.getCircleFriendsPage(infoTag, lastId, 18).compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<HttpResponse<AdHomeBean>>() {
            @Override
            public void onNext(HttpResponse<AdHomeBean> response) {
                AdHomeBean bean = response.getData();
                List<AdInfoBean> beans = null;
                // A null body or missing list is treated like an empty page.
                if (bean != null) beans = bean.custtomerFindSystemCircleFriendsVOS;

                // lastId 0 means a refresh or first load: stop the spinner, replace the list, and
                // show the empty view if nothing came back.
                if (lastId == 0) {
                    mSwLayout.setRefreshing(false);

                    // 清空旧的
                    adInfoList.clear();
                    if (beans == null || beans.size() <= 0) {
                        mLlEmptyView.setVisibility(View.VISIBLE);
                        adapter.loadMoreEnd();
                    } else {
                        adInfoList.addAll(beans);
                        mLlEmptyView.setVisibility(View.GONE);
                        adapter.setNewData(adInfoList);
                    }
                } else {
                    // A later page appends; an empty one ends load-more so the adapter stops
                    // asking.
                    if (beans != null && beans.size() > 0) {
                        adInfoList.addAll(beans);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                // Recomputed after every page; an empty list resets it to 0 so the next load
                // starts from the top.
                if (adInfoList.size() > 0) {
                    lastId = adInfoList.get(adInfoList.size() - 1).id;
                } else {
                    lastId = 0;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more as failed after the base subscriber's error handling.
                adapter.loadMoreFail();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_pd_info_list;
    }

}
