/*
 * Binds BindPhoneNumActivity's views, including its phone, code and password inputs, to the
 * activity's fields. Three views get debouncing click listeners: return, get-code and bind. All
 * three call onViewClicked with the clicked View, so the activity tells them apart by id. Those
 * views are kept privately so unbind can detach their listeners. unbind then nulls the fields and
 * target and throws if it is repeated.
 */
package app.setting.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.BindPhoneNumActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;

public class BindPhoneNumActivityViewBinder<T extends BindPhoneNumActivity> implements Unbinder {
	public T target;

	/**
	 * Only views with listeners are kept, so unbind can remove each listener again.
	 */
	private View returnView;
	private View getCodeView;
	private View bindPhoneView;

	public BindPhoneNumActivityViewBinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Any id missing from source makes findRequiredView throw during construction, naming the
		// field in its message.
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
		// The phone and password inputs must be the app's EditPhoneNum and EditPwd widgets, or the
		// typed lookup throws.
		target.mBindEdtPhoneNum = finder.findRequiredViewAsType(source, R.id.bind_edt_phone_num, "field 'mBindEdtPhoneNum'", EditPhoneNum.class);
		target.mBindEdtCode = finder.findRequiredViewAsType(source, R.id.bind_edt_code, "field 'mBindEdtCode'", EditText.class);
		// This view needs both the field and a listener, so it is found once, cast, stored for
		// unbind and then given its listener.
		view = finder.findRequiredView(source, R.id.bind_tv_get_code, "field 'mBindTvGetCode' and method 'onViewClicked'");
		target.mBindTvGetCode = finder.castView(view, R.id.bind_tv_get_code, "field 'mBindTvGetCode'", TextView.class);
		getCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mBindEdtSetPwd = finder.findRequiredViewAsType(source, R.id.bind_edt_set_pwd, "field 'mBindEdtSetPwd'", EditPwd.class);
		target.mCheckboxPwd = finder.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'mCheckboxPwd'", CheckBox.class);
		// Same pattern for the bind action; its click also goes to onViewClicked.
		view = finder.findRequiredView(source, R.id.tv_bing_phone, "field 'mTvBingPhone' and method 'onViewClicked'");
		target.mTvBingPhone = finder.castView(view, R.id.tv_bing_phone, "field 'mTvBingPhone'", TextView.class);
		bindPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// A null target means unbind already ran, so calling it again throws.
		T t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mTvRight = null;
		t.mIvTitleRight = null;
		t.mBindEdtPhoneNum = null;
		t.mBindEdtCode = null;
		t.mBindTvGetCode = null;
		t.mBindEdtSetPwd = null;
		t.mCheckboxPwd = null;
		t.mTvBingPhone = null;

		// Listeners are removed in the same order they were added; each removal drops the
		// listener's reference to the activity.
		returnView.setOnClickListener(null);
		returnView = null;
		getCodeView.setOnClickListener(null);
		getCodeView = null;
		bindPhoneView.setOnClickListener(null);
		bindPhoneView = null;

		this.target = null;
	}
}
