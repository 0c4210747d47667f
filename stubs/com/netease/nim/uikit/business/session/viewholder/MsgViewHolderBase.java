/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One chat row: a frame (failure alert, sending progress, the content, the project's translate
 * icon mIvTran and pay-info line tvPayInfo) around the content layout of the subclass.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected ImageView alertButton;
    protected ProgressBar progressBar;
    protected FrameLayout contentContainer;
    protected ImageView mIvTran;
    protected TextView tvPayInfo;
    protected View.OnLongClickListener longClickListener;
    private LinearLayout row;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    /** Project hook: the line under the bubble; hidden unless a subclass fills it. */
    protected void showPayInfo() {
        tvPayInfo.setVisibility(View.GONE);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** Binds a message; the frame and the content layout are built on the first call. */
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = view.getContext();
        message = data;
        if (row == null) {
            buildFrame((ViewGroup) view);
            inflateContentView();
        }
        layoutDirection();
        alertButton.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        mIvTran.setVisibility(View.GONE);
        bindContentView();
        showPayInfo();
    }

    private void buildFrame(ViewGroup root) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        alertButton = new ImageView(context);
        progressBar = new ProgressBar(context);
        contentContainer = new FrameLayout(context);
        mIvTran = new ImageView(context);
        tvPayInfo = new TextView(context);
        row.addView(alertButton);
        row.addView(progressBar);
        row.addView(contentContainer);
        row.addView(mIvTran);
        column.addView(row);
        column.addView(tvPayInfo);
        root.addView(column);
        if (getContentResId() > 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick();
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {
        boolean received = isReceivedMessage();
        row.setGravity(Gravity.CENTER_VERTICAL | (isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                : received ? Gravity.START : Gravity.END));
        int background = isMiddleItem() ? 0 : received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
    }
}
