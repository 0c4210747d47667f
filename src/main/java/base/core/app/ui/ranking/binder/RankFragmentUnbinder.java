package base.core.app.ui.ranking.binder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.ranking.fragment.RankFragment;

/**
 * Binds RankFragment's 7 view fields from source. Clicks on fl_shouhu, fl_tuhao, fl_gift,
 * fl_biaobai, fl_meili and fl_zuanshi call onViewClicked(View), which tells them apart by id. A
 * click on iv_return calls onViewReturnClicked(). A click on 2131297029 calls onViewClicked(). A
 * numeric id is kept as the target's @OnClick gives it; the resources define that id with this
 * value. unbind() clears the fields and listeners and may run only once.
 */
public class RankFragmentUnbinder<T extends RankFragment> implements Unbinder {
  public T target;

  private View flShouhuView;

  private View flTuhaoView;

  private View flGiftView;

  private View flBiaobaiView;

  private View flMeiliView;

  private View flZuanshiView;

  private View ivReturnView;

  private View id2131297029View;

  public RankFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.fl_shouhu, "field 'mFlShouhu' and method 'onViewClicked'");
    target.mFlShouhu = finder.castView(view, R.id.fl_shouhu, "field 'mFlShouhu'", FrameLayout.class);
    flShouhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tuhao, "field 'mFlTuhao' and method 'onViewClicked'");
    target.mFlTuhao = finder.castView(view, R.id.fl_tuhao, "field 'mFlTuhao'", FrameLayout.class);
    flTuhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_gift, "field 'mFlGift' and method 'onViewClicked'");
    target.mFlGift = finder.castView(view, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    flGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_biaobai, "field 'mFlBiaobai' and method 'onViewClicked'");
    target.mFlBiaobai = finder.castView(view, R.id.fl_biaobai, "field 'mFlBiaobai'", FrameLayout.class);
    flBiaobaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_meili, "field 'mFlMeili' and method 'onViewClicked'");
    target.mFlMeili = finder.castView(view, R.id.fl_meili, "field 'mFlMeili'", FrameLayout.class);
    flMeiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_zuanshi, "field 'mFlZuanshi' and method 'onViewClicked'");
    target.mFlZuanshi = finder.castView(view, R.id.fl_zuanshi, "field 'mFlZuanshi'", FrameLayout.class);
    flZuanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlFragmentContainer = finder.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'mFlFragmentContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewReturnClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewReturnClicked();
      }
    });
    view = finder.findRequiredView(source, 2131297029, "method 'onViewClicked'");
    id2131297029View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlShouhu = null;
    target.mFlTuhao = null;
    target.mFlGift = null;
    target.mFlBiaobai = null;
    target.mFlMeili = null;
    target.mFlZuanshi = null;
    target.mFlFragmentContainer = null;

    flShouhuView.setOnClickListener(null);
    flShouhuView = null;
    flTuhaoView.setOnClickListener(null);
    flTuhaoView = null;
    flGiftView.setOnClickListener(null);
    flGiftView = null;
    flBiaobaiView.setOnClickListener(null);
    flBiaobaiView = null;
    flMeiliView.setOnClickListener(null);
    flMeiliView = null;
    flZuanshiView.setOnClickListener(null);
    flZuanshiView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    id2131297029View.setOnClickListener(null);
    id2131297029View = null;

    this.target = null;
  }
}
