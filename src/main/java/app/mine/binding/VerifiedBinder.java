/*
 * Binds VerifiedActivity: ten views become fields on target, among them two LinearLayouts,
 * normal_layout and layout_have, plus status images and tip texts. Clicks on iv_ali_verity,
 * tv_other_verify and iv_return all go to onViewClicked with the clicked view. The constructor
 * saves those three click sources in view1 to view3 in that order. unbind nulls the ten fields,
 * detaches the listeners through the saved views and clears target, so a second unbind throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.VerifiedActivity;

/**
 * @description 我的-认证
 */
public class VerifiedBinder<T extends VerifiedActivity> implements Unbinder {
    public T target;
    private View view1;
    private View view2;
    private View view3;

    public VerifiedBinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvVerifiedNotice = finder.findRequiredViewAsType(source, R.id.tv_verified_notice, "field 'mTvVerifiedNotice'", TextView.class);
        // iv_ali_verity is one lookup serving two roles: castView turns it into the ImageView
        // field mIvAliVerity, and the same view becomes view1 with a click listener.
        View view = finder.findRequiredView(source, R.id.iv_ali_verity, "field 'mIvAliVerity' and method 'onViewClicked'");
        target.mIvAliVerity = finder.castView(view, R.id.iv_ali_verity, "field 'mIvAliVerity'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view variable is reused for each click source; its previous value is already saved
        // in view1, so overwriting it loses nothing unbind needs.
        view = finder.findRequiredView(source, R.id.tv_other_verify, "field 'mTvOtherVerify' and method 'onViewClicked'");
        target.mTvOtherVerify = finder.castView(view, R.id.tv_other_verify, "field 'mTvOtherVerify'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These six views are looked up only for their fields, with no click handling, so unbind
        // just nulls them.
        target.mNormalLayout = finder.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", LinearLayout.class);
        target.mLayoutHave = finder.findRequiredViewAsType(source, R.id.layout_have, "field 'mLayoutHave'", LinearLayout.class);
        target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mIvVerified = finder.findRequiredViewAsType(source, R.id.iv_verified, "field 'mIvVerified'", ImageView.class);
        target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvTipsVer = finder.findRequiredViewAsType(source, R.id.tv_tips_ver, "field 'mTvTipsVer'", TextView.class);
        // iv_return is bound last and has no field, so view3 alone lets unbind reach it.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
            target.mTvVerifiedNotice = null;
            target.mIvAliVerity = null;
            target.mTvOtherVerify = null;
            target.mNormalLayout = null;
            target.mLayoutHave = null;
            target.mIvStatus = null;
            target.mIvVerified = null;
            target.mTvTips = null;
            target.mTvTipsVer = null;
            // Each listener captures target, so clearing it on the view stops the views from
            // keeping the activity reachable through this binding.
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
