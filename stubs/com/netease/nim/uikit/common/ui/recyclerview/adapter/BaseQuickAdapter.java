/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a data list; rows start as empty frames that convert fills. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> mData;

    public BaseQuickAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return (K) new BaseViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position), position, false);
    }
}
