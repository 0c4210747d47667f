/*
 * Binds each wallet commodity into an item_recharge row that shows the coin amount, the price with
 * a ￥ prefix and a note line built from any bonus coins and gift notes.
 */
package com.jalvelor.fentian.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CommodityListBean;
import com.jalvelor.fentian.util.SpanUtils;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<CommodityListBean.WalletCommoditiesBean, BaseViewHolder> {

    public RechargeAdapter(List<CommodityListBean.WalletCommoditiesBean> bodysBeans) {
        super(R.layout.item_recharge, bodysBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityListBean.WalletCommoditiesBean item) {
        TextView tvNote = helper.getView(R.id.item_tv_note);
        // The (int) casts drop any fraction, so the coin and bonus amounts always appear as whole
        // numbers.
        helper.setText(R.id.item_tv_flower, new SpanUtils().append((int) item.coin + "").create())
                .setText(R.id.item_tv_money, "￥" + item.price);
        StringBuilder sb = new StringBuilder();
        // For example, coinPresent 10 with coinUnit "钻石" adds " + 10钻石". With tapechatNum 2 as
        // well, the note reads " + 10钻石赠送2小纸条".
        if (item.coinPresent != 0) {
            sb.append(" + " + (int)item.coinPresent + item.coinUnit );
        }
        // The note is visible only when tapechatNum is non-zero. Bonus-only text is still set, but
        // its view stays hidden.
        if (item.tapechatNum != 0) {
            sb.append("赠送" + item.tapechatNum + "小纸条");
            tvNote.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view explicitly matters because rows are recycled and could otherwise
            // keep an earlier row's visible state.
            tvNote.setVisibility(View.GONE);
        }

        tvNote.setText(sb);
    }

}
