/*
 * Binds each ShareListBean in a share-option list to a row, showing the bean's drawable resource
 * in item_share_iv and its name in item_share_tv. The Activity passed in is kept in the public
 * context field, which convert does not read.
 */
package com.jalvelor.fentian.ui.share.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ShareListBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public Context context;

    public ShareAdapter(Activity context, int layoutResId, @Nullable List<ShareListBean> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ShareListBean item) {

        helper.setImageResource(R.id.item_share_iv, item.drawable)
                .setText(R.id.item_share_tv, item.name);

    }
}
