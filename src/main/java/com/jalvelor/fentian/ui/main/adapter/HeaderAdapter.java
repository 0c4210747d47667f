/*
 * Shows the follow-list header as avatars that start out all selected. selectedPositions records
 * the positions the user has toggled off, so being in the set means deselected. toggleSelection
 * flips a position and redraws, and clearSelection empties the set. getUnselectedCustomerIds joins
 * the customer ids of positions not in the set, which are the ones shown as selected.
 */
package com.jalvelor.fentian.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.GlideImageLoader;
import app.image.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.HomeListBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关注列表头部adapter
 */
public class HeaderAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {
    /**
     * The set stores list positions, not ids, so it only matches the right users while the data
     * keeps its order and size.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    public HeaderAdapter(@Nullable List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_header_follow, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        ImageView iv = helper.getView(R.id.iv_photo);
        GlideImageLoader.loadCircleWithError(mContext, ImageUrls.resize200Url(item.photo),
                R.drawable.ic_bottom_main, iv);
        String nickName = item.nickName;
        helper.setText(R.id.tv_nick_name,
                TextUtils.isEmpty(nickName) ? item.customerId : nickName);
        View view = helper.getView(R.id.fl_photo);
        // 设置选中状态
        boolean isSelected = !selectedPositions.contains(helper.getAdapterPosition());
        view.setSelected(isSelected);
    }

    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    // 清空记录，全部恢复为选中状态
    public void clearSelection() {
        // This does not call notifyDataSetChanged, so visible rows keep their old look until they
        // are next rebound.
        selectedPositions.clear();
    }

    // 返回界面上处于选中状态的用户id，以逗号分隔
    public String getUnselectedCustomerIds() {
        StringBuilder selectedIds = new StringBuilder();
        List<HomeListBean.HomeDataDtosBean> data = getData(); // 获取数据源
        // With ids 7, 8 and 9 and position 1 toggled off, the builder holds ",7,9", and removing
        // the leading comma returns "7,9". If every position is toggled off, the result is "".
        for (int i = 0; i < data.size(); i++) {
            if (!selectedPositions.contains(i)) {
                selectedIds.append(",").append(data.get(i).customerId);
            }
        }
        if (selectedIds.length() > 0) {
            selectedIds.deleteCharAt(0);
        }
        return selectedIds.toString();
    }
}
