/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/** A list whose rows have several view types, chosen per item. */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemFetchLoadAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T item);

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }
}
