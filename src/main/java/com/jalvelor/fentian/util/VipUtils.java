package com.jalvelor.fentian.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DeviceUtil;
import app.util.ToastUtil;

import com.jalvelor.fentian.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * description: VIP相关工具方法
 */
public class VipUtils {
    /**
     * Log tag; not referenced inside this class.
     */
    public static final String TAG = "VipUtils";

    /**
     * 在TextView前面添加VIP等级相应的图标
     *
     * @param context    目标TextView所在的上下文对象
     * @param targetView 目标TextView
     * @param vipLevel   VIP等级
     */
    public static void showVipBadge(Context context, TextView targetView, int vipLevel) {
        applyVipBadge(context, targetView, vipLevel, true, -1);
    }

    /**
     * 在TextView前面添加VIP等级相应的图标
     *
     * @param context       目标TextView所在的上下文对象
     * @param targetView    目标TextView
     * @param vipLevel      VIP等级
     * @param iconWidthInDp 图标宽高(Dp)
     */
    public static void showVipBadgeWithSize(Context context, TextView targetView, int vipLevel, int iconWidthInDp) {
        applyVipBadge(context, targetView, vipLevel, true, iconWidthInDp);
    }


    /**
     * 在TextView前面添加VIP等级相应的图标
     *
     * @param context    目标TextView所在的上下文对象
     * @param targetView 目标TextView
     * @param vipLevel   VIP等级
     * @param hasColor   是否设置文本的颜色
     */
    public static void showVipBadgeWithColor(Context context, TextView targetView, int vipLevel, boolean hasColor) {
        applyVipBadge(context, targetView, vipLevel, hasColor, -1);
    }

    /**
     * 为TextView展示VIP图标相关设置
     *
     * @param context       目标TextView所在的上下文对象
     * @param targetView    目标TextView
     * @param vipLevel      VIP等级
     * @param hasColor      是否设置文本的颜色
     * @param iconWidthInDp 图标宽高(Dp)，-1时使用默认尺寸
     */
    public static void applyVipBadge(Context context, TextView targetView, int vipLevel, boolean hasColor, int iconWidthInDp) {
        if (targetView == null) {
            ToastUtil.showTextCenter("targetView can not be null");
            return;
        }
        // Switches the text to the red colour resource before the badge is added; pass hasColor
        // false to keep the current colour.
        if (hasColor) targetView.setTextColor(context.getResources().getColor(R.color.red));
        int vipRes;
        // Levels 2 to 8 each have their own icon. Any other value, including 0, negatives and
        // values above 8, falls back to the level-1 icon.
        switch (vipLevel) {
            case 2:
                vipRes = R.drawable.ic_vip2;
                break;
            case 3:
                vipRes = R.drawable.ic_vip3;
                break;
            case 4:
                vipRes = R.drawable.ic_vip4;
                break;
            case 5:
                vipRes = R.drawable.ic_vip5;
                break;
            case 6:
                vipRes = R.drawable.ic_vip6;
                break;
            case 7:
                vipRes = R.drawable.ic_vip7;
                break;
            case 8:
                vipRes = R.drawable.ic_vip8;
                break;
            default:
                vipRes = R.drawable.ic_vip1;
                break;
        }

        // Read before the TextView is detached, so the wrapping container can take over its exact
        // size and layout rules.
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        GifImageView gifImageView = new GifImageView(context);
        try {
            gifImageView.setImageResource(vipRes);
            // This id is how a later call finds and replaces the existing icon.
            gifImageView.setId(R.id.iv_vip);

            // LinearLayout params because the icon's parent is always a VipContainer, which is a
            // LinearLayout.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (iconWidthInDp != -1) {
                imgLayoutParams.width = (int) DeviceUtil.dpToPx((float) iconWidthInDp);
                imgLayoutParams.height = (int) DeviceUtil.dpToPx((float) iconWidthInDp);
            } else {
                // The default badge is wider than it is tall (37 x 15 dp). A custom size always
                // gives a square icon.
                imgLayoutParams.width = (int) DeviceUtil.dpToPx(37f);
                imgLayoutParams.height = (int) DeviceUtil.dpToPx(15f);
            }
            imgLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            imgLayoutParams.leftMargin = (int) DeviceUtil.dpToPx(2f);

            gifImageView.setLayoutParams(imgLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewParent parent = targetView.getParent();
        // A TextView that is not yet attached to a ViewGroup cannot be wrapped, so this fails fast
        // instead.
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        // Already wrapped by an earlier call: swap the old icon for the new one, so repeated calls
        // never stack several badges.
        if (parent instanceof VipContainer) {
            VipContainer vipContainer = (VipContainer) parent;
            View oldVipIv = vipContainer.findViewById(R.id.iv_vip);
            if (oldVipIv != null) {
                vipContainer.removeView(oldVipIv);
            }
            vipContainer.addView(gifImageView);
        } else {
            // 用VipContainer替换targetView原来的位置，再把targetView和图标放入其中
            ViewGroup parentView = (ViewGroup) parent;
            // Taken before removal so the container goes back into the same slot and the sibling
            // order is kept.
            int idxInParent = parentView.indexOfChild(targetView);
            parentView.removeView(targetView);
            VipContainer vipContainer = new VipContainer(context);
            // RelativeLayout siblings position themselves by id, so the container takes over the
            // TextView's id and those rules still apply to it.
            if (parentView instanceof RelativeLayout) {
                vipContainer.setId(targetView.getId());
            }
            parentView.addView(vipContainer, idxInParent, layoutParams);
            vipContainer.addView(targetView);
            vipContainer.addView(gifImageView);
        }
    }


    /**
     * 重置TextView的文字颜色并移除VIP图标
     */
    public static void resetVipBadge(Context context, TextView targetTv, int textColor) {
        // textColor is a colour resource id, not an ARGB value.
        targetTv.setTextColor(context.getResources().getColor(textColor));
        ViewParent parent = targetTv.getParent();
        // Only a TextView wrapped by applyVipBadge has a badge to remove; otherwise only the
        // colour changes.
        if (parent != null && parent instanceof VipContainer) {
            VipContainer vipContainer = (VipContainer) parent;
            int childCount = vipContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = vipContainer.getChildAt(i);
                if (childAt instanceof GifImageView) {
                    vipContainer.removeView(childAt);
                }
            }
        }
    }

    /**
     * Holds the TextView and its badge side by side in place of the original TextView.
     */
    public static class VipContainer extends LinearLayout {
        public VipContainer(Context context) {
            super(context);
            View.inflate(context, R.layout.layout_vip_container, this);
        }

        @Override
        public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
            // Under a RelativeLayout this container shares its id with the TextView inside it, so
            // restoring child state is skipped there to avoid two views restored from one id.
            final ViewParent parent = getParent();
            if (!(parent instanceof RelativeLayout)) {
                super.dispatchRestoreInstanceState(container);
            }
        }
    }
}
