/*
 * Binds UpdateToGoddessActivity: seven views become fields on target, and six views send their
 * clicks to its single onViewClicked method. Of those six, only rl_upload_self_pic is also a
 * field; the other five, from iv_return to btn_submit, exist here just as click sources. The
 * constructor stores each click source in view1 to view6 in binding order. unbind relies on that
 * pairing to detach every listener before clearing target, after which a repeat unbind throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.UpdateToGoddessActivity;

/**
 * @description 我的-升级女神
 */
public class UpdateToGoddessUnbinder<T extends UpdateToGoddessActivity> implements Unbinder {
    public T target;
    /**
     * view1 to view6 are the only references this class keeps to the clickable views; without them
     * unbind could not reach the five that have no field on target.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    public UpdateToGoddessUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSelfInfoStep = finder.findRequiredViewAsType(source, R.id.tv_self_info_step, "field 'mTvSelfInfoStep'", TextView.class);
        target.mTvSelfInfoStatus = finder.findRequiredViewAsType(source, R.id.tv_self_info_status, "field 'mTvSelfInfoStatus'", TextView.class);
        target.mTvUploadStatus = finder.findRequiredViewAsType(source, R.id.tv_upload_status, "field 'mTvUploadStatus'", TextView.class);
        // One findRequiredView lookup serves as the mRlUploadSelfPic field, after castView checks
        // that it is a RelativeLayout, and also as the click source stored in view1.
        View view = finder.findRequiredView(source, R.id.rl_upload_self_pic, "field 'mRlUploadSelfPic' and method 'onViewClicked'");
        target.mRlUploadSelfPic = finder.castView(view, R.id.rl_upload_self_pic, "field 'mRlUploadSelfPic'", RelativeLayout.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners make this same call with the clicked view, so onViewClicked
                // must tell them apart by that view. The debouncing base class also ignores a
                // second click that arrives before the main thread has re-enabled clicks after the
                // first.
                target.onViewClicked(v);
            }
        });
        target.mTvChatThemeStatus = finder.findRequiredViewAsType(source, R.id.tv_chat_theme_status, "field 'mTvChatThemeStatus'", TextView.class);
        target.mTvSelfAuthStatus = finder.findRequiredViewAsType(source, R.id.tv_self_auth_status, "field 'mTvSelfAuthStatus'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_perfect_container, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add_chat_theme, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_self_auth, "method 'onViewClicked'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run; checking it before any field access makes a
        // second call fail with this message rather than a NullPointerException on view1.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTvTitle = null;
            target.mTvSelfInfoStep = null;
            target.mTvSelfInfoStatus = null;
            target.mTvUploadStatus = null;
            target.mRlUploadSelfPic = null;
            target.mTvChatThemeStatus = null;
            target.mTvSelfAuthStatus = null;
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;
            view5.setOnClickListener(null);
            view5 = null;
            view6.setOnClickListener(null);
            view6 = null;
            // target is cleared only after every listener is removed, which is what arms the check
            // above for a later call.
            this.target = null;
        }
    }
}
