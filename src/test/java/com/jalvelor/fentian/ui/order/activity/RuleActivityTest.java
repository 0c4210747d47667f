package com.jalvelor.fentian.ui.order.activity;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {

    @Test
    public void cashOutRuleLinkShowsTheRates() {
        CashAlipayActivity cash = CashAlipayActivityTest.open("13800000002");
        cash.findViewById(R.id.tv_rule).performClick();
        RuleActivity rules = (RuleActivity) Host.follow(cash);
        String shown = Host.listText((RecyclerView) rules.findViewById(R.id.rules_recycler));
        assertTrue(shown, shown.contains("100钻石=1元") && shown.contains("单笔提现金额5000~500000钻石"));
    }
}
