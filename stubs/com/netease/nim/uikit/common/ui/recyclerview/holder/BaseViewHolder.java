/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), a customised source module of the
 * app that was never published. Plain views built in code over the in-process NIM stand-in
 * (com.netease.nimlib.InProcessNim). Only the members the app calls.
 */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
