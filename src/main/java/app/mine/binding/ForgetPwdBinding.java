/*
 * Binds the forgot-password screen's views into ForgetPwdActivity fields and sends clicks on four
 * of them to the activity's onClick(View), passing the clicked view so one handler can serve all
 * four. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind nulls every bound activity field, detaches those four listeners and clears
 * target, after which another call throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

/**
 * 忘记密码界面的ButterKnife绑定
 */
public class ForgetPwdBinding<T extends ForgetPwdActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Null means the bindings have already been
     * released.
     */
    public T target;

    private View returnView;
    private View codeView;
    private View getCodeView;
    private View submitView;

    public ForgetPwdBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click source, findRequiredView fetches it once and
        // castView checks its type against the field. The listener and the field therefore point
        // to the same object.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditPhoneNum.class);
        // The verification-code field can be clicked as well as edited, so it goes through the
        // same lookup, cast and listener steps as the buttons.
        view = finder.findRequiredView(source, R.id.edt_code, "field 'mEdtCode' and method 'onClick'");
        target.mEdtCode = finder.castView(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The password fields are bound as the app's EditPwd type. If the layout uses another view
        // class, the cast fails with an error that names the field.
        target.mEdtSetPwd = finder.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'mEdtSetPwd'", EditPwd.class);
        target.mEdtEnsurePwd = finder.findRequiredViewAsType(source, R.id.edt_ensure_pwd, "field 'mEdtEnsurePwd'", EditPwd.class);
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCheckboxSetPwd = finder.findRequiredViewAsType(source, R.id.checkbox_set_pwd, "field 'mCheckboxSetPwd'", CheckBox.class);
        target.mCheckboxEnsurePwd = finder.findRequiredViewAsType(source, R.id.checkbox_ensure_pwd, "field 'mCheckboxEnsurePwd'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvReturn = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEdtPhoneNum = null;
        target.mEdtCode = null;
        target.mTvGetCode = null;
        target.mEdtSetPwd = null;
        target.mEdtEnsurePwd = null;
        target.mTvSubmit = null;
        target.mCheckboxSetPwd = null;
        target.mCheckboxEnsurePwd = null;

        // Listeners are cleared only on the four views that got one in the constructor. The other
        // bound views had no listener set here.
        returnView.setOnClickListener(null);
        returnView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }


}
