/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.business.recent.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * One row of the conversation list: avatar with the project's pendant image imgHeadPd, nickname
 * (from the app's user-info provider, which fetches an unknown user: the list is redrawn then),
 * newest message, time and unread count.
 */
public class CommonRecentViewHolder {
    protected final BaseQuickAdapter adapter;
    protected ImageView imgHead;
    protected ImageView imgHeadPd;
    protected TextView tvNickname;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvUnread;
    private View built;

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void convert(BaseViewHolder holder, RecentContact recent, int position, boolean isScrolling) {
        if (built != holder.getConvertView()) {
            build((ViewGroup) holder.getConvertView());
        }
        IUserInfoProvider<?> provider = NimUIKit.getUserInfoProvider();
        UserInfo user = provider != null ? provider.getUserInfo(recent.getContactId())
                : NimUserInfoCache.getInstance().getUserInfo(recent.getContactId());
        if (user == null || user.getName() == null) {
            NimUserInfoCache.getInstance().whenAdded(recent.getContactId(), adapter::notifyDataSetChanged);
        }
        tvNickname.setText(user != null && user.getName() != null ? user.getName() : recent.getContactId());
        tvMessage.setText(recent.getContent() == null ? "" : recent.getContent());
        tvDatetime.setText(TimeUtil.getTimeShowString(recent.getTime(), true));
        int unread = recent.getUnreadCount();
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private void build(ViewGroup root) {
        Context context = root.getContext();
        root.removeAllViews();
        LinearLayout line = new LinearLayout(context);
        FrameLayout head = new FrameLayout(context);
        imgHead = new ImageView(context);
        imgHeadPd = new ImageView(context);
        head.addView(imgHead);
        head.addView(imgHeadPd);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        tvNickname = new TextView(context);
        tvMessage = new TextView(context);
        texts.addView(tvNickname);
        texts.addView(tvMessage);
        tvDatetime = new TextView(context);
        tvUnread = new TextView(context);
        line.addView(head);
        line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(tvDatetime);
        line.addView(tvUnread);
        root.addView(line);
        built = root;
    }
}
