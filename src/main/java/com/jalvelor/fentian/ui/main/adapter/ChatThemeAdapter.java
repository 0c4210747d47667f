/*
 * Shows a list of theme strings in a RecyclerView, one item_chat_theme row per string, with each
 * string set as the text of tv_chat_theme.
 */
package com.jalvelor.fentian.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;

import java.util.List;

public class ChatThemeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatThemeAdapter(List<String> themeList) {
        super(R.layout.item_chat_theme, themeList);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_chat_theme, item);
    }
}
