/*
 * Binds NickNameActivity's return icon, title, right-hand text, tips text and EditTextWithDel2
 * input to views by id, and sends clicks on iv_return and tv_right into the activity's onClick.
 * The return handler passes the clicked view to onClick(View), while the tv_right handler calls
 * the no-argument onClick(), so the two clicks reach different overloads. unbind clears the five
 * fields and both listeners, then nulls activity so that a repeat call throws.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.NickNameActivity;
import com.jalvelor.fentian.widget.EditTextWithDel2;

public class NickNameBinding<T extends NickNameActivity> implements Unbinder {

  public T activity;

  private View returnView;

  private View rightView;

  public NickNameBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;
    View view;

    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    activity.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    this.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards v, the iv_return view itself.
        activity.onClick(v);
      }
    });

    activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    activity.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    this.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the parameterless overload, so v is not passed on.
        activity.onClick();
      }
    });

    activity.mTvNickNameTips = finder.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'mTvNickNameTips'", TextView.class);
    activity.mNickNameEdt = finder.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'mNickNameEdt'", EditTextWithDel2.class);

  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // Fails if bindings were already cleared, because activity is nulled only at the end of
    // unbind.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mIvReturn = null;

    activity.mTvTitle = null;

    activity.mTvRight = null;

    activity.mTvNickNameTips = null;

    activity.mNickNameEdt = null;

    returnView.setOnClickListener(null);
    returnView = null;

    rightView.setOnClickListener(null);
    rightView = null;

    this.activity = null;

  }
}
