/*
 * Binds search keyword rows to a keyword and its formatted trend count. A keyword whose
 * dynamicKeyWordId is 0 is coloured main_blue and every other keyword main_text_black.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SearchKeyWord;

import java.util.List;

public class SearchKeyWordAdapter extends BaseQuickAdapter<SearchKeyWord, BaseViewHolder> {
    public SearchKeyWordAdapter(@Nullable List<SearchKeyWord> data) {
        super(R.layout.item_search_key_word, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchKeyWord item) {
        // Both branches set a colour, so a recycled row never keeps the previous keyword's colour.
        if (item.dynamicKeyWordId == 0) {
            helper.setTextColor(R.id.tv_key_word, mContext.getResources().getColor(R.color.main_blue));
        } else {
            helper.setTextColor(R.id.tv_key_word, mContext.getResources().getColor(R.color.main_text_black));
        }

        helper.setText(R.id.tv_key_word, item.keyWord)
                .setText(R.id.tv_trend_num, mContext.getString(R.string.trend_num, item.contentNumber));
    }
}
