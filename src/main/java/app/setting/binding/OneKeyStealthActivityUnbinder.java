/*
 * Binds OneKeyStealthActivity's title-bar views, its stealth image and its SwitchButton to the
 * activity's fields. Only the return icon gets a click listener, and it calls a no-argument
 * onViewClicked. unbind nulls the six fields, removes that listener and clears target, and throws
 * if called twice.
 */
package app.setting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.OneKeyStealthActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

public class OneKeyStealthActivityUnbinder<T extends OneKeyStealthActivity> implements Unbinder {
	public T target;

	private View returnView;

	public OneKeyStealthActivityUnbinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Throws during construction if iv_return is absent from source.
		view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
		target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
		returnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The handler takes no View, so it cannot tell which view was clicked; only this
				// one calls it.
				target.onViewClicked();
			}
		});
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
		target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
		target.mIvStealth = finder.findRequiredViewAsType(source, R.id.iv_stealth, "field 'mIvStealth'", ImageView.class);
		// Must be the app's SwitchButton widget, or the typed lookup throws; this binder sets no
		// listener on it.
		target.mStealthSwitch = finder.findRequiredViewAsType(source, R.id.stealth_switch, "field 'mStealthSwitch'", SwitchButton.class);
	}

	@Override
	public void unbind() {
		T t = this.target;
		// A null target means the bindings are already gone, so a second call throws.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mTvRight = null;
		t.mIvTitleRight = null;
		t.mIvStealth = null;
		t.mStealthSwitch = null;

		// Dropping the listener removes its hold on the activity through the anonymous class.
		returnView.setOnClickListener(null);
		returnView = null;

		this.target = null;
	}
}
