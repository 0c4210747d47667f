/*
 * Binds a VerificationPhoneActivity's phone verification form: eight view fields, including the
 * phone and code inputs, and three click targets that all forward the clicked view to
 * onViewClicked(View). The constructor finds each view through the Finder, keeps the clickable
 * ones in view, view2 and view3, and attaches debouncing listeners. unbind nulls the fields,
 * removes those listeners and clears target, after which another unbind throws.
 */
package app.setting.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.VerificationPhoneActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;

/**
 * Because this class sits outside the activity's package, every field it writes and the
 * onViewClicked handler must be public on VerificationPhoneActivity.
 */
public class ActivityFinderUnbinderV2<T extends VerificationPhoneActivity> implements Unbinder {
    public T target;
    private View view;
    private View view2;
    private View view3;

    public ActivityFinderUnbinderV2(final T target, Finder finder, Object source) {
        this.target = target;

        View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right and iv_title_right are bound as fields only and get no listener here, unlike
        // iv_return in the same title bar.
        target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        // mEdtPhoneNum must be an EditPhoneNum, not a plain EditText; a layout using another type
        // fails at this lookup.
        target.mEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditPhoneNum.class);
        target.mEdtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        View view2 = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = finder.castView(view2, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        this.view2 = view2;
        // Debouncing keeps a rapid double tap on tv_get_code from reaching the handler twice
        // within the same main-thread pass.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.tv_bing_phone, "field 'mTvBingPhone' and method 'onViewClicked'");
        target.mTvBingPhone = finder.castView(view3, R.id.tv_bing_phone, "field 'mTvBingPhone'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.mIvReturn = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvTitleRight = null;
        target.mEdtPhoneNum = null;
        target.mEdtCode = null;
        target.mTvGetCode = null;
        target.mTvBingPhone = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.target = null;
    }
}
