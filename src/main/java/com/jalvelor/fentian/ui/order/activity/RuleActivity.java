/*
 * Shows the fixed diamond-to-cash withdrawal rules as a vertical list. initView2 sets the title,
 * fills dataList with hardcoded rule texts and attaches an adapter that puts each text into one
 * row.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石现金专用规则说明
 */
public class RuleActivity extends SimpleActivity {
    /**
     * Filled by initView2 and handed to the adapter, which shows the list directly. Each call to
     * initView2 appends all six lines again.
     */
    private List<String> dataList = new ArrayList<>();
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rules_recycler)
    public RecyclerView mRulesRecycler;

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.cash_rule));


        // The rule texts are literal strings, not string resources, so they do not change with the
        // app language.
        dataList.add("1、100钻石=1元，结果采用四舍五入保留一位小数点。");
        dataList.add("2、提现到支付宝，每笔0.5%，最少2元/笔，最高25元封顶(该费用由支付宝收取)。");
        dataList.add("3、提现到银行卡，按照每笔4元收取（此费用由银行卡收取），目前仅支持工商银行、建设银行、交通银行、招商银行、中信银行。");
        dataList.add("4、单笔提现金额5000~500000钻石，单日限额500000钻石。");
        // The trailing newlines here and in the next entry add blank space below those rows.
        dataList.add("5、每周一二三四五六为到账日，即：周一提现周二到，周二提现周三到，周三提现周四到，周四提现周五到，周五提现周六到，周六、日提现周一到。如果提现日为法定节假日，则推迟到下一个到账日。所有到账时间在到账日当天23:00前到账，请耐心等候！\n");
        dataList.add("如有疑问联系星乐客服\n");

        mRulesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Each row inflates rule_tv, and convert writes the string into item_tv.
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rule_tv, dataList) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_tv, item);
            }
        };
        mRulesRecycler.setAdapter(baseQuickAdapter);
    }
}
