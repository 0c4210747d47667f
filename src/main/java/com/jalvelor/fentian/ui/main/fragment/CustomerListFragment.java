/*
 * Shows a paged, pull-to-refresh list of customers and lets the user greet one or open a chat. The
 * list is built the first time lazyLoad runs while this fragment's index matches the host
 * activity's current page. After that, refreshList loads page 1 and loadMore appends later pages
 * of 18. Index 1 asks for same-city entries filtered by city, and any other index uses the select
 * search. Both loaders drop entries whose showStatus is false before the adapter sees them, and
 * they share the page counter.
 */
package com.jalvelor.fentian.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.SearchFriendBean;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.activity.CustomerListActivity;
import com.jalvelor.fentian.ui.main.adapter.CustomerListAdapter;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 客户列表
public class CustomerListFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
	public static final String TAG = "CustomerListFragment";

	/**
	 * Created in lazyLoad. refreshList, loadMore and the click handlers all use it, so setCity
	 * must not be called before lazyLoad has built the list.
	 */
	private CustomerListAdapter adapter;

	private CustomerListActivity activity2;

	@BindView(R.id.sw_layout)
	public SwipeRefreshLayout mSwLayout;

	@BindView(R.id.customer_list_recycler)
	public RecyclerView mSearchListRecycler;

	/**
	 * Empty means no city filter, and setCity turns 全国 into empty. Only the index 1 query reads
	 * it.
	 */
	public String city = "";

	// 页面下标，1 为同城
	private int index;

	/**
	 * Initial backing list given to the adapter. The first non-empty refresh result replaces it.
	 */
	private List<SearchFriendBean.SearchFriendsDtosBean> friends = new ArrayList<>();

	/**
	 * Holds the last refresh result after hidden entries are removed. Once it is non-null,
	 * lazyLoad returns early and the adapter isn't rebuilt. If the first load fails it stays null,
	 * so the next lazyLoad builds the list and requests again.
	 */
	private SearchFriendBean searchResult;

	/**
	 * Linear scan by customerId. loadMore uses it to skip entries already shown when a later page
	 * repeats an earlier one, so the cost grows with list size times page size.
	 */
	private boolean hasCustomer(List<SearchFriendBean.SearchFriendsDtosBean> mData, SearchFriendBean.SearchFriendsDtosBean data) {
		for (SearchFriendBean.SearchFriendsDtosBean datum : mData) {
			if(datum.customerId==data.customerId){
				return true;
			}
		}
		return false;
	}
	/**
	 * Stores the filter and reloads at once, so the bound views and the adapter must already
	 * exist.
	 */
	public void setCity(String city) {
		this.city = city;
		if ("全国".equals(city)) {
			this.city = "";
		}
		refreshList();
	}

	private void refreshList() {
		mSwLayout.setRefreshing(true);
		// Restarts paging. showSearchResult moves page to 2 when page 1 has entries, so the next
		// loadMore asks for page 2, then 3.
		page = 1;

		// 下标 1 按城市查询，其余下标走筛选搜索
		addDisposable((index == 1 ? dataManager.getSameCityMales(city, 1, 18) : dataManager.searchFriendsBySelect(1, 18, 1))
				.compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(
				new LoadingSubscriber<SearchFriendBean>() {
					@Override
					public void onNext(SearchFriendBean searchFriendBean) {
						// Stored before display so lazyLoad can tell that the first load
						// succeeded.
						searchResult = removeHidden(searchFriendBean);
						showSearchResult(searchResult);
						mSwLayout.setRefreshing(false);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Stops the spinner on failure too. The list keeps its previous contents.
						mSwLayout.setRefreshing(false);
					}
				}));
	}


	/**
	 * Next page number loadMore will request. refreshList sets it to 1 before any request, and it
	 * stays at 1 after an empty refresh.
	 */
	private int page;

	private void loadMore() {
		// 下标 1 按城市查询，其余下标走筛选搜索
		addDisposable((index == 1 ? dataManager.getSameCityMales(city, page, 18) : dataManager.searchFriendsBySelect(page, 18, 1))
				.compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(
				new LoadingSubscriber<SearchFriendBean>() {
					@Override
					public void onNext(SearchFriendBean result) {
						result = removeHidden(result);
						// Page only advances when the filtered page still has entries. A page
						// whose entries were all hidden counts as the end and is reported with
						// loadMoreEnd.
						if (result.searchFriendsDtos != null && result.searchFriendsDtos.size() > 0) {
							page++;
							// Appends into the list the adapter currently holds and then notifies
							// it, rather than replacing the data.
							List<SearchFriendBean.SearchFriendsDtosBean> mData = adapter.getData();
							for (SearchFriendBean.SearchFriendsDtosBean searchFriendsDtos : result.searchFriendsDtos) {
								if(!hasCustomer(mData,searchFriendsDtos)){
									mData.add(searchFriendsDtos);
								}
							}
							adapter.notifyDataSetChanged();
							adapter.loadMoreComplete();
						} else {
							adapter.loadMoreEnd();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Page is unchanged here, so a retry asks for the same page.
						adapter.loadMoreFail();
					}
				}));
	}

	/**
	 * Packs city and page index into the arguments. onCreate reads index back from them.
	 */
	public static CustomerListFragment newInstance(String city, int i) {
		CustomerListFragment customerListFragment = new CustomerListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("city", city);
		bundle.putInt("index", i);

		customerListFragment.setArguments(bundle);
		return customerListFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the arguments being set, which holds when the fragment comes from newInstance.
		index = getArguments().getInt("index");
	}

	/**
	 * A null, missing or empty result installs a fresh empty list and the empty-state view.
	 * Otherwise the result's own list becomes the adapter data and page advances.
	 */
	private void showSearchResult(SearchFriendBean searchFriendBean) {
		if (searchFriendBean == null || searchFriendBean.searchFriendsDtos == null || searchFriendBean.searchFriendsDtos.size() == 0) {
			ArrayList<SearchFriendBean.SearchFriendsDtosBean> searchFriendsDtosBeans = new ArrayList<>();
			adapter.setNewData(searchFriendsDtosBeans);
			adapter.setEmptyView(View.inflate(context, R.layout.layout_search_empty, null));
		} else {
			LogUtils2.logWithTag(TAG, "searchFriendBean = " + searchFriendBean);
			page++;
			friends = searchFriendBean.searchFriendsDtos;
			adapter.setNewData(friends);
		}
	}

	/**
	 * Removes entries whose showStatus is false from the bean's own list through the iterator,
	 * which avoids a ConcurrentModificationException. The same object comes back, mutated, and a
	 * null bean or null list passes through unchanged.
	 */
	private SearchFriendBean removeHidden(SearchFriendBean searchFriendBean) {
		if (searchFriendBean != null && searchFriendBean.searchFriendsDtos != null) {
			Iterator<SearchFriendBean.SearchFriendsDtosBean> iterator = searchFriendBean.searchFriendsDtos.iterator();
			while (iterator.hasNext()) {
				SearchFriendBean.SearchFriendsDtosBean friendsDtosBean = iterator.next();
				if (!friendsDtosBean.showStatus) {
					iterator.remove();
				}
			}
			return searchFriendBean;
		}
		return searchFriendBean;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_customer_list;
	}

	@Override
	public void lazyLoad() {
		activity2 = (CustomerListActivity) getActivity();
		// The list is built only when the host reports this fragment's index as current and
		// nothing has loaded yet.
		if (activity2 == null || activity2.getCurrentPageIndex() != index || searchResult != null) {
			return;
		}
		mSearchListRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		adapter = new CustomerListAdapter(R.layout.item_customer_list, friends);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Runs loadMore on a later turn of the message loop instead of inside the
				// adapter's load-more callback.
				mSearchListRecycler.post(new Runnable() {
					@Override
					public void run() {
						loadMore();
					}
				});
			}
		}, mSearchListRecycler);
		adapter.openLoadAnimation();
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SearchFriendBean.SearchFriendsDtosBean bean3 = (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);
				NIMConversationActivity.start(context,bean3.customerId+"");
			}
		});
		adapter.setOnItemChildClickListener(this);
		mSearchListRecycler.setAdapter(adapter);

		mSwLayout.setOnRefreshListener(this);
		mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
		refreshList();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		SearchFriendBean.SearchFriendsDtosBean friendsDtosBean = (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);
		switch (view.getId()) {
			// 打招呼
			case R.id.iv_say_hi:
				// callStatus acts as a one-shot flag. It is cleared before the request, so later
				// taps on the same row return here whatever the response was.
				if (!friendsDtosBean.callStatus) {
					return;
				}
				friendsDtosBean.callStatus = false;
				// 发送邀约
				addDisposable(dataManager.callCustomer(friendsDtosBean.customerId + "").compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
					@Override
					public void onNext(HttpResponse<Object> response) {
						// Code 0 shows the sent toast. Any other code shows the server message,
						// and appending "" turns a null message into the text null.
						if (response.getCode() == 0) {
							ToastUtil.showTextShort("已发送");

						} else {
							ToastUtil.showTextShort(response.getMessage() + "");
						}
					}
				}));
				// Redraws the row at once so the cleared callStatus shows without waiting for the
				// response.
				this.adapter.notifyItemChanged(position);
				break;

			// 聊天
			case R.id.iv_to_im_chat:
				NIMConversationActivity.start(context, friendsDtosBean.customerId + "");
				break;

			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		refreshList();
	}
}
