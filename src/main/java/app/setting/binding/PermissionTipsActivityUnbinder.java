/*
 * Binds PermissionTipsActivity's title view to its field and routes clicks on the return icon to
 * the activity's no-argument onClick. unbind nulls the field, detaches the listener and clears
 * target, and throws on a second call.
 */
package app.setting.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.PermissionTipsActivity;

public class PermissionTipsActivityUnbinder<T extends PermissionTipsActivity> implements Unbinder {
	public T target;

	private View returnView;

	public PermissionTipsActivityUnbinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		// iv_return has no field here; it is bound only so its clicks reach onClick.
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
		returnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		T t = this.target;
		// Reached only if unbind has already run and nulled target.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mTvTitle = null;

		// Removing the listener releases its reference to the activity.
		returnView.setOnClickListener(null);
		returnView = null;

		this.target = null;
	}
}
