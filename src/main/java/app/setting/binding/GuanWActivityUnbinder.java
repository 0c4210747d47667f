/*
 * Binds GuanWActivity's title, link, copy and tips text views to its fields. Click listeners go on
 * the copy view and the return icon, and both pass the clicked View to onViewClicked. unbind nulls
 * the four fields, detaches both listeners and clears target, and throws if run again.
 */
package app.setting.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.GuanWActivity;

public class GuanWActivityUnbinder<T extends GuanWActivity> implements Unbinder {
	public T target;

	private View httpCopyView;
	private View returnView;

	public GuanWActivityUnbinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvHttp = finder.findRequiredViewAsType(source, R.id.tv_http, "field 'mTvHttp'", TextView.class);
		// The copy view needs both a field and a listener, so it is found once and then cast.
		view = finder.findRequiredView(source, R.id.tv_http_copy, "field 'mTvHttpCopy' and method 'onViewClicked'");
		target.mTvHttpCopy = finder.castView(view, R.id.tv_http_copy, "field 'mTvHttpCopy'", TextView.class);
		httpCopyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		// iv_return has no field on this activity; it is bound only to route its clicks to
		// onViewClicked.
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
		returnView = view;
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
		// target is null only after an earlier unbind, so repeating the call throws.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mTvTitle = null;
		t.mTvHttp = null;
		t.mTvHttpCopy = null;
		t.mTvTips = null;

		// The return icon had no field to null but still holds a listener, so it is detached here
		// with the copy view.
		httpCopyView.setOnClickListener(null);
		httpCopyView = null;
		returnView.setOnClickListener(null);
		returnView = null;

		this.target = null;
	}
}
