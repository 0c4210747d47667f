/*
 * Binds the signature editing screen's views into SignatureActivity fields and wires three
 * clickable views to activity handlers. The return icon and the right title text go to onClick
 * overloads, and the relocation text goes to onViewClicked. The three clickable views are also
 * held here so unbind can detach their listeners after nulling the activity fields. unbind clears
 * target last, so a repeat call throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.SignatureActivity;

/**
 * 编辑个性签名的ButterKnife绑定
 */
public class SignatureUnbinder<T extends SignatureActivity> implements Unbinder {
    public T target;

    private View returnView;
    private View rightView;
    private View relocationView;

    /**
     * Every lookup runs in the constructor against source, so the view hierarchy must already
     * exist when the binding is created. A missing id stops construction with an error naming the
     * field or method.
     */
    public SignatureUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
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
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the return icon, the right title text calls the no-argument onClick, so
                // this handler is not told which view was tapped.
                target.onClick();
            }
        });
        target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
        // mTvCurrentCity only displays text and gets no listener. The relocation text bound below
        // is the clickable one.
        target.mTvCurrentCity = finder.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_relocation, "field 'mTvRelocation' and method 'onViewClicked'");
        target.mTvRelocation = finder.castView(view, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
        relocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Relocation clicks go to the no-argument onViewClicked, which is separate from
                // both onClick handlers.
                target.onViewClicked();
            }
        });
        target.mTvSignatureTips = finder.findRequiredViewAsType(source, R.id.tv_signature_tips, "field 'mTvSignatureTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvReturn = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvTitle = null;
        target.mIvTitleRight = null;
        target.mRlLayout = null;
        target.mEdtContent = null;
        target.mEdtTvSum = null;
        target.mTvCurrentCity = null;
        target.mTvRelocation = null;
        target.mTvSignatureTips = null;

        // Only the three views that got listeners in the constructor are detached here.
        returnView.setOnClickListener(null);
        returnView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        relocationView.setOnClickListener(null);
        relocationView = null;

        this.target = null;
    }


}
