/*
 * Binds ChangePhoneActivity's views, such as the current-number label and the password input, to
 * its fields. Debouncing click listeners go on three views: return, forget-password and next. Each
 * listener hands the clicked View to onViewClicked, so the activity can branch on its id. Those
 * three views are kept so unbind can remove their listeners after nulling the fields. unbind then
 * clears target, so it can succeed only once.
 */
package app.setting.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.ChangePhoneActivity;
import com.jalvelor.fentian.widget.EditPwd;

public class ChangePhoneActivityUnbinder<T extends ChangePhoneActivity> implements Unbinder {
	public T target;

	/**
	 * Views with listeners are kept only so unbind can detach them.
	 */
	private View returnView;
	private View forgetPwdView;
	private View nextView;

	public ChangePhoneActivityUnbinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// A missing id makes findRequiredView throw during construction; the description string
		// names the field and handler.
		view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
		target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
		returnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
		target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
		target.mNowBindPhoneNum = finder.findRequiredViewAsType(source, R.id.now_bind_phone_num, "field 'mNowBindPhoneNum'", TextView.class);
		// mEdtPwd must be the app's EditPwd widget, and mCheckboxPwd a CheckBox; otherwise the
		// lookup throws.
		target.mEdtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditPwd.class);
		target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
		// Found once, cast to a TextView, stored for unbind, then given its listener.
		view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
		target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
		forgetPwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
		target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		T t = this.target;
		// Repeated unbind is refused because target was nulled by the first call.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mTvRight = null;
		t.mIvTitleRight = null;
		t.mNowBindPhoneNum = null;
		t.mEdtPwd = null;
		t.mCheckboxPwd = null;
		t.mTvForgetPwd = null;
		t.mTvNext = null;

		// Removing the three listeners drops their references to the activity.
		returnView.setOnClickListener(null);
		returnView = null;
		forgetPwdView.setOnClickListener(null);
		forgetPwdView = null;
		nextView.setOnClickListener(null);
		nextView = null;

		this.target = null;
	}
}
