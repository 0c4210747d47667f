package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A dialog around a layout of the caller's, built with {@link Builder}: the builder sets texts
 * and click listeners by view id, the window size, its background, and whether it sits at the
 * bottom. After creation findView reaches the layout's views.
 */
public class AlertDialog extends Dialog {

    private DialogViewHelper mViewHelper;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    void attach(DialogViewHelper viewHelper) {
        mViewHelper = viewHelper;
        setContentView(viewHelper.getContentView());
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    public void setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        mViewHelper.setClickListener(viewId, listener);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return mViewHelper.findView(viewId);
    }

    public View getContentView() {
        return mViewHelper.getContentView();
    }

    public static class Builder {

        private final Context mContext;
        private final int mThemeResId;
        private int mLayoutId;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mGravity = Gravity.CENTER;
        private int mAnimations;
        private int mBackShape;
        private boolean mCancelable = true;
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        public Builder setContentView(@LayoutRes int layoutId) {
            mLayoutId = layoutId;
            mView = null;
            return this;
        }

        public Builder setContentView(View view) {
            mView = view;
            mLayoutId = 0;
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public Builder setClickListener(@IdRes int viewId, View.OnClickListener listener) {
            mClickListeners.put(viewId, listener);
            return this;
        }

        /**
         * Window size in pixels, or MATCH_PARENT / WRAP_CONTENT.
         */
        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * As wide as the screen.
         */
        public Builder fullScreen() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * At the bottom of the screen, sliding up when shown.
         */
        public Builder setBottom() {
            mGravity = Gravity.BOTTOM;
            mAnimations = android.R.style.Animation_InputMethod;
            return this;
        }

        /**
         * The drawable behind the layout (for example a rounded shape).
         */
        public Builder setBackShape(int drawableRes) {
            mBackShape = drawableRes;
            return this;
        }

        /**
         * Whether back and a touch outside close the dialog.
         */
        public Builder setCancleable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId);
            DialogViewHelper helper;
            if (mLayoutId != 0) {
                helper = new DialogViewHelper(mContext, mLayoutId);
            } else {
                helper = new DialogViewHelper(mContext);
                helper.setContentView(mView);
            }
            if (helper.getContentView() == null) {
                throw new IllegalArgumentException("AlertDialog needs a content view: call setContentView()");
            }
            dialog.attach(helper);
            for (int i = 0; i < mTexts.size(); i++) {
                helper.setText(mTexts.keyAt(i), mTexts.valueAt(i));
            }
            for (int i = 0; i < mClickListeners.size(); i++) {
                helper.setClickListener(mClickListeners.keyAt(i), mClickListeners.valueAt(i));
            }
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);

            Window window = dialog.getWindow();
            if (window != null) {
                if (mBackShape != 0) {
                    window.setBackgroundDrawableResource(mBackShape);
                } else {
                    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }
                window.setGravity(mGravity);
                if (mAnimations != 0) {
                    window.setWindowAnimations(mAnimations);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                window.setAttributes(params);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
