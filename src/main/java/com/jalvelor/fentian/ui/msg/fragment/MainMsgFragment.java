package com.jalvelor.fentian.ui.msg.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.nim.viewholder.RecentContactViewHolder;
import app.util.ActivityUtils;
import app.util.SystemUtils;

import butterknife.BindView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.msg.activity.NIMConversationActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the messages tab: the customer-service entry (its latest message, time
 * and unread count) above the IM conversations, newest first. A conversation opens the chat.
 */
public class MainMsgFragment extends SimpleFragment {

    public static final String TAG = "MainMsgFragment";

    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;

    private RecentAdapter adapter;
    private TextView kefuHintView;
    private TextView kefuTimeView;
    private TextView kefuUnreadView;
    private String kefuHint = "";
    private String kefuTime = "";
    private int kefuUnread;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            loadRecentContacts();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    public void lazyLoad() {
        LinearLayout root = (LinearLayout) mSwLayout.getParent();
        root.addView(buildKefuEntry(), 0);
        adapter = new RecentAdapter(new ArrayList<RecentContact>());
        mRcvList.setLayoutManager(new LinearLayoutManager(context));
        mRcvList.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecentContacts();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        loadRecentContacts();
    }

    /**
     * Called when the messages tab is shown again.
     */
    public void toShow() {
        if (adapter != null) {
            loadRecentContacts();
        }
    }

    public void onMessageHint(String hint) {
        kefuHint = hint == null ? "" : hint;
        showKefu();
    }

    public void onMessageNotice(String time) {
        kefuTime = time == null ? "" : time;
        showKefu();
    }

    public void updateKefuUnread(int unread) {
        kefuUnread = unread;
        showKefu();
    }

    private View buildKefuEntry() {
        LinearLayout entry = new LinearLayout(context);
        int padding = SystemUtils.dp2px(context, 12);
        entry.setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("在线客服");
        kefuHintView = new TextView(context);
        texts.addView(title);
        texts.addView(kefuHintView);
        kefuTimeView = new TextView(context);
        kefuUnreadView = new TextView(context);
        entry.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        entry.addView(kefuTimeView);
        entry.addView(kefuUnreadView);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKefuUnread(0);
                ActivityUtils.openCustomerService(context);
            }
        });
        showKefu();
        return entry;
    }

    private void showKefu() {
        if (kefuHintView == null) {
            return;
        }
        kefuHintView.setText(kefuHint);
        kefuTimeView.setText(kefuTime);
        kefuUnreadView.setText(kefuUnread > 99 ? "99+" : String.valueOf(kefuUnread));
        kefuUnreadView.setVisibility(kefuUnread > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (mSwLayout != null) {
                    mSwLayout.setRefreshing(false);
                }
                if (adapter != null && result != null) {
                    adapter.setNewData(new ArrayList<>(result));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /**
     * Conversation rows drawn by the UIKit's recent-contact holder, one holder per row view.
     */
    private class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

        RecentAdapter(List<RecentContact> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final RecentContact item, int position, boolean isScrolling) {
            View row = holder.getConvertView();
            RecentContactViewHolder rowHolder = (RecentContactViewHolder) row.getTag();
            if (rowHolder == null) {
                rowHolder = new RecentContactViewHolder(this);
                row.setTag(rowHolder);
            }
            rowHolder.convert(holder, item, position, isScrolling);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NIMConversationActivity.start(context, item.getContactId());
                }
            });
        }
    }
}
