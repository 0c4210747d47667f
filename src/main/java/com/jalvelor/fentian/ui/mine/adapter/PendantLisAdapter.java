/*
 * Lists avatar pendants, drawing the user's own avatar under each pendant frame with the pendant's
 * title. A tip reading "is using" appears only on the entry marked checked.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.PendantListBean;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.List;

public class PendantLisAdapter extends BaseQuickAdapter<PendantListBean.ListBean, BaseViewHolder> {

    /**
     * The same avatar URL is drawn under every pendant, so the user sees each frame on their own
     * photo.
     */
    private String avatarUrl;

    public PendantLisAdapter(@Nullable List<PendantListBean.ListBean> data, String url) {
        super(R.layout.item_pendant_list, data);
        avatarUrl = url;
    }

    @Override
    public void convert(BaseViewHolder helper, PendantListBean.ListBean item) {
        PhotoWithPendantView photoView = helper.getView(R.id.pendant_view);
        photoView.setPhotoPendant(item.avatarPendantUrl);
        helper.setText(R.id.tv_pendant_name, item.avatarPendantTitle);
        GlideImageLoader.loadCircle(mContext, avatarUrl, photoView.getIvPhoto());
        if (item.checked) {
            helper.setVisible(R.id.tv_tips, true).setText(R.id.tv_tips, R.string.is_using);
        } else {
            // Hiding the tip when unchecked stops a recycled row from still showing it.
            helper.setVisible(R.id.tv_tips, false);
        }
    }

}
