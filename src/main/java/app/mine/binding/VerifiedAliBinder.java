/*
 * Binds VerifiedAliActivity: eight views become fields on target, including two EditTextWithDel
 * inputs for a name and an account. Clicks on btn_complete and iv_return both reach onViewClicked
 * with the clicked view. btn_complete is kept in view1 and iv_return in view2 so unbind can detach
 * both listeners after nulling the eight fields. target is cleared last, so unbind can run only
 * once.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.VerifiedAliActivity;
import com.jalvelor.fentian.widget.EditTextWithDel;

/**
 * @description 我的-支付宝认证
 */
public class VerifiedAliBinder<T extends VerifiedAliActivity> implements Unbinder {
    public T target;
    private View view1;
    private View view2;

    public VerifiedAliBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvChatTips = finder.findRequiredViewAsType(source, R.id.tv_chat_tips, "field 'mTvChatTips'", TextView.class);
        target.mLlTipsContainer = finder.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'mLlTipsContainer'", LinearLayout.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // findRequiredViewAsType fails if the view with this id is not an EditTextWithDel, so the
        // layout must use that widget here.
        target.mEdtAlipayName = finder.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'mEdtAlipayName'", EditTextWithDel.class);
        target.mTvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mEdtAlipayAccount = finder.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'mEdtAlipayAccount'", EditTextWithDel.class);
        // btn_complete is looked up once and used both as mBtnComplete, once castView confirms it
        // is a Button, and as the first click source.
        View view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
        target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets unbind test and clear one snapshot of target; a call after the first
        // finds null and throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mTvChatTips = null;
            target.mLlTipsContainer = null;
            target.mTvName = null;
            target.mEdtAlipayName = null;
            target.mTvAccount = null;
            target.mEdtAlipayAccount = null;
            target.mBtnComplete = null;
            // Listeners are removed after the fields are nulled; both views are still reachable
            // through view1 and view2 at that point.
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            this.target = null;
        }
    }
}
