/*
 * Binds the car-detail screen to a CarInfoActivity. The constructor fills seven fields, covering
 * the text views, a RecyclerView, a ViewPager and the two arrow icons. It sends clicks on five
 * views to one onClick(View) handler, which must branch on the view it receives. unbind reverses
 * both halves and leaves the binding unusable; calling it twice throws IllegalStateException.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.CarInfoActivity;

public class CarInfoBinding<T extends CarInfoActivity> implements Unbinder {
  public T target;

  private View ivLeftView;

  private View ivRightView;

  private View ivReturnView;

  private View tvBuyCarSelfView;

  private View tvBuyCarFriendsView;

  public CarInfoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvBaseInfo = finder.findRequiredViewAsType(source, R.id.tv_base_info, "field 'mTvBaseInfo'", TextView.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mVpContainer = finder.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    // Arrow icons need both a typed field and a listener, so the view found here is cast for the
    // field and reused for the listener rather than looked up twice.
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
    // This view and the two buy views below are bound only for clicks and have no activity field;
    // their saved references let unbind remove the listeners.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler. DebouncingOnClickListener ignores a click that
        // arrives before the main thread has run the re-enable step posted after the previous
        // click, so a fast double tap yields one call.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_car_self, "method 'onClick'");
    tvBuyCarSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_car_friends, "method 'onClick'");
    tvBuyCarFriendsView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvCarName = null;
    target.mTvBaseInfo = null;
    target.mRcvList = null;
    target.mVpContainer = null;
    target.mIvLeft = null;
    target.mIvRight = null;

    // Listeners go after the fields are nulled; each anonymous listener captured the activity, so
    // detaching them frees the activity from the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvBuyCarSelfView.setOnClickListener(null);
    tvBuyCarSelfView = null;
    tvBuyCarFriendsView.setOnClickListener(null);
    tvBuyCarFriendsView = null;

    this.target = null;
  }
}
