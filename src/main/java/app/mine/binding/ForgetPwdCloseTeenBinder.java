/*
 * Connects the layout views of ForgetPwdCloseTeenActivity to that activity's fields and sends
 * three clicks to its handlers, then undoes all of it on unbind. The constructor looks up each
 * view by id from source through the Finder, assigns typed fields on target, and attaches
 * debounced click listeners. It keeps each clicked view in view1 to view3. unbind should run once
 * after construction: it nulls the same fields, detaches the listeners from the kept views and
 * clears target, so a second call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdCloseTeenActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;

/**
 * @description 我的-忘记密码关闭青少年模式
 */
public class ForgetPwdCloseTeenBinder<T extends ForgetPwdCloseTeenActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared last in unbind; a null value here marks the bindings as
     * already cleared.
     */
    public T target;
    private View view1;
    private View view2;
    private View view3;

    public ForgetPwdCloseTeenBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditPhoneNum.class);
        target.mEdtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        // tv_get_code is looked up once and used both as the mTvGetCode field and as the click
        // source; castView checks its type after the lookup.
        View view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onTvGetCodeClicked'");
        target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvGetCodeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClicked'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNextClicked();
            }
        });
        // iv_return gets only a click listener and no field on target, so view3 is the only
        // reference unbind has to detach it.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onMIvReturnClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIvReturnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mEdtPhoneNum = null;
            target.mEdtCode = null;
            target.mTvGetCode = null;
            target.mBtnNext = null;
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            this.target = null;
        }
    }
}
