/*
 * Binds the my-car screen to a MyCarActivity. The constructor fills seven fields: the title, both
 * arrow icons, the list, the ll_ept_container layout, the car image and an SVGAImageView. Four
 * views, namely both arrows, the return icon and the buy-car text, send taps to one onClick(View)
 * handler that tells them apart by the view passed. unbind clears the seven fields, detaches the
 * four listeners and throws if called twice.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.MyCarActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class MyCarBinding<T extends MyCarActivity> implements Unbinder {
  public T target;

  private View ivLeftView;

  private View ivRightView;

  private View ivReturnView;

  private View tvBuyCarView;

  public MyCarBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Arrow icons are cast to ImageView for their fields, and the same found view carries the
    // listener, which avoids a second lookup.
    View view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mLlEptContainer = finder.findRequiredViewAsType(source, R.id.ll_ept_container, "field 'mLlEptContainer'", LinearLayout.class);
    target.mIvCar = finder.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    // The svga_show view is typed as the SVGA player's SVGAImageView, so a layout that declares a
    // different class there fails at binding time rather than at first use.
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
    // The return icon and buy-car text have no activity field; ivReturnView and tvBuyCarView exist
    // only so unbind can remove their listeners.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_car, "method 'onClick'");
    tvBuyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, this check turns a repeated unbind into an exception before
    // the saved views, already null, would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mRcvList = null;
    target.mLlEptContainer = null;
    target.mIvCar = null;
    target.mSVGAImageView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvBuyCarView.setOnClickListener(null);
    tvBuyCarView = null;

    this.target = null;
  }
}
