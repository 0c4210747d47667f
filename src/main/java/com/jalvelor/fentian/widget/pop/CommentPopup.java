package com.jalvelor.fentian.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small one-action popup over a list row (for example "置顶" / "取消置顶"): tapping its text runs
 * the click listener given at construction. By default it appears centred on the view it is
 * linked to; setPopupGravity and setOffsetY move it.
 */
public class CommentPopup {

    private final Activity mActivity;
    private final TextView mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    private int mOffsetX;
    private int mOffsetY;
    private View mLinkedView;

    public CommentPopup(Activity activity, View.OnClickListener onClickListener) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mContentView = new TextView(activity);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setTextColor(Color.WHITE);
        mContentView.setGravity(Gravity.CENTER);
        int padH = (int) (18 * density);
        int padV = (int) (9 * density);
        mContentView.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(6 * density);
        mContentView.setBackground(bg);
        mContentView.setOnClickListener(onClickListener);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    /**
     * Whether the popup takes the touches (focusable), so the screen behind gets none while it is
     * up.
     */
    public CommentPopup setAllowInterceptTouchEvent(boolean allow) {
        mPopupWindow.setFocusable(allow);
        return this;
    }

    public CommentPopup setAllowDismissWhenTouchOutside(boolean allow) {
        mPopupWindow.setOutsideTouchable(allow);
        return this;
    }

    /**
     * Gravity.CENTER centres the popup on the linked view; TOP and BOTTOM put it above or below.
     */
    public CommentPopup setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CommentPopup setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public CommentPopup setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public CommentPopup linkTo(View view) {
        mLinkedView = view;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if (mActivity.isFinishing()) {
            return;
        }
        View target = anchor != null ? anchor : mLinkedView;
        if (target == null) {
            return;
        }
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();
        int x = (target.getWidth() - popupWidth) / 2 + mOffsetX;
        int y;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            y = -target.getHeight() - popupHeight;
        } else if (vertical == Gravity.BOTTOM) {
            y = 0;
        } else {
            y = -(target.getHeight() + popupHeight) / 2;
        }
        mPopupWindow.showAsDropDown(target, x, y + mOffsetY);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
