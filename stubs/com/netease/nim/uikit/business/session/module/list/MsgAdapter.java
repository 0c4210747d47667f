/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.business.session.module.list;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat message list: each message is shown by the view holder registered for its attachment
 * (NimUIKit.registerMsgItemViewHolder), plain text by the registered text holder.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private final Map<String, Float> progresses = new HashMap<>();
    private boolean overSea;

    public MsgAdapter(List<IMMessage> data) {
        super(data);
    }

    /** Project field: received texts offer a translation when the app runs overseas. */
    public boolean isOverSea() {
        return overSea;
    }

    public void setOverSea(boolean overSea) {
        this.overSea = overSea;
    }

    /** Transfer progress (0..1) of the message's attachment. */
    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    @Override
    protected int getViewType(IMMessage item) {
        Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.getViewHolder(item.getAttachment());
        if (holder == null) {
            holder = NimUIKitImpl.getTextViewHolder() != null ? NimUIKitImpl.getTextViewHolder() : MsgViewHolderText.class;
        }
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage item, int position, boolean isScrolling) {
        MsgViewHolderBase viewHolder = (MsgViewHolderBase) holder.itemView.getTag();
        if (viewHolder == null) {
            Class<? extends MsgViewHolderBase> type = holderTypes.get(holder.getItemViewType());
            try {
                viewHolder = type.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            holder.itemView.setTag(viewHolder);
        }
        viewHolder.convert(holder, item, position, isScrolling);
    }
}
