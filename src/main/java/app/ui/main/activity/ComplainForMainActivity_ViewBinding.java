package app.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.main.activity.ComplainForMainActivity;
import com.jalvelor.fentian.widget.flowlayout.TagFlowLayout;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

/**
 * Binds ComplainForMainActivity's 8 view fields from source. Clicks on iv_return and tv_right call
 * onViewClicked(View), which tells them apart by id. A click on btn_submit calls onViewClicked().
 * unbind() clears the fields and listeners and may run only once.
 */
public class ComplainForMainActivity_ViewBinding<T extends ComplainForMainActivity> implements Unbinder {
  public T target;

  private View btnSubmitView;

  private View tvRightView;

  private View ivReturnView;

  public ComplainForMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.complain_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSbtnAddBlack = finder.findRequiredViewAsType(source, R.id.sbtn_add_black, "field 'mSbtnAddBlack'", SwitchButton.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtContent = null;
    target.mEdtTvSum = null;
    target.mBtnSubmit = null;
    target.mRecyclerView = null;
    target.mSbtnAddBlack = null;
    target.mFlowLayout = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
