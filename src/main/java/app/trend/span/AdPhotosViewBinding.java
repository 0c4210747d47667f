/*
 * Attaches the nine picture ImageViews of an AdPhotosView to views looked up by resource id in a
 * source, and detaches them again. The constructor keeps the target and fills each field through
 * the Finder, whose required lookup throws when an id is missing or the view is not an ImageView.
 * unbind nulls the same nine fields and then drops the target, so each binding can be unbound only
 * once.
 */
package app.trend.span;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.widget.AdPhotosView;

public class AdPhotosViewBinding<T extends AdPhotosView> implements Unbinder {
  /**
   * Becomes null after unbind; that null is the only sign unbind checks to tell that the bindings
   * were already cleared.
   */
  public T target;

  public AdPhotosViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what the Finder puts into its error message when this view cannot
    // be found.
    target.mItemTrendPicIv1 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv1, "field 'mItemTrendPicIv1'", ImageView.class);
    target.mItemTrendPicIv2 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv2, "field 'mItemTrendPicIv2'", ImageView.class);
    target.mItemTrendPicIv3 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv3, "field 'mItemTrendPicIv3'", ImageView.class);
    target.mItemTrendPicIv4 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv4, "field 'mItemTrendPicIv4'", ImageView.class);
    target.mItemTrendPicIv5 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv5, "field 'mItemTrendPicIv5'", ImageView.class);
    target.mItemTrendPicIv6 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv6, "field 'mItemTrendPicIv6'", ImageView.class);
    target.mItemTrendPicIv7 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv7, "field 'mItemTrendPicIv7'", ImageView.class);
    target.mItemTrendPicIv8 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv8, "field 'mItemTrendPicIv8'", ImageView.class);
    target.mItemTrendPicIv9 = finder.findRequiredViewAsType(source, R.id.item_trend_pic_iv9, "field 'mItemTrendPicIv9'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemTrendPicIv1 = null;
    target.mItemTrendPicIv2 = null;
    target.mItemTrendPicIv3 = null;
    target.mItemTrendPicIv4 = null;
    target.mItemTrendPicIv5 = null;
    target.mItemTrendPicIv6 = null;
    target.mItemTrendPicIv7 = null;
    target.mItemTrendPicIv8 = null;
    target.mItemTrendPicIv9 = null;

    this.target = null;
  }
}
