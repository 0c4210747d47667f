/*
 * Binds AccountSecurityActivity's views to its fields and attaches a click listener only to the
 * return icon. That listener passes the clicked View to onViewClicked. Every other view is only
 * found, type-checked and assigned, including the Button in mBtnZhuxiao. unbind nulls every
 * assigned field, detaches the single listener and nulls target, and it throws if called a second
 * time.
 */
package app.setting.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.setting.activity.AccountSecurityActivity;

public class AccountSecurityActivityViewBinder<T extends AccountSecurityActivity> implements Unbinder {
	public T target;

	/**
	 * The only view with a listener; it is kept so unbind can detach it.
	 */
	private View returnView;

	public AccountSecurityActivityViewBinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Throws during binding if iv_return is missing from source; the description string names
		// the field and handler for that error.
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
		// All of these must be TextViews except mBtnZhuxiao, which must be a Button; a type
		// mismatch throws inside findRequiredViewAsType. No listener is set on the button here.
		target.mTvPhoneBind = finder.findRequiredViewAsType(source, R.id.tv_phone_bind, "field 'mTvPhoneBind'", TextView.class);
		target.mTvBindQq = finder.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'mTvBindQq'", TextView.class);
		target.mTvBindWechat = finder.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvBindWechat'", TextView.class);
		target.mTvBindWeibo = finder.findRequiredViewAsType(source, R.id.tv_bind_weibo, "field 'mTvBindWeibo'", TextView.class);
		target.mTvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
		target.mTvQqName = finder.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'mTvQqName'", TextView.class);
		target.mTvWechatName = finder.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'mTvWechatName'", TextView.class);
		target.mTvWeiboName = finder.findRequiredViewAsType(source, R.id.tv_weibo_name, "field 'mTvWeiboName'", TextView.class);
		target.mBtnZhuxiao = finder.findRequiredViewAsType(source, R.id.btn_zhuxiao, "field 'mBtnZhuxiao'", Button.class);
	}

	@Override
	public void unbind() {
		// target is null once unbind has run, so a second call throws here.
		T t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		t.mIvReturn = null;
		t.mTvTitle = null;
		t.mTvRight = null;
		t.mIvTitleRight = null;
		t.mTvPhoneBind = null;
		t.mTvBindQq = null;
		t.mTvBindWechat = null;
		t.mTvBindWeibo = null;
		t.mTvMobile = null;
		t.mTvQqName = null;
		t.mTvWechatName = null;
		t.mTvWeiboName = null;
		t.mBtnZhuxiao = null;

		// Detaching drops the listener's reference to target, which the anonymous class holds.
		returnView.setOnClickListener(null);
		returnView = null;

		this.target = null;
	}
}
