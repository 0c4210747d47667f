/*
 * A status overlay that switches between a loading spinner, a failure image with tip text, and
 * hidden. startLoading and setLoadingFailed each make the layout visible and toggle the opposite
 * set of children, and setSuccess hides everything. Tapping the failure image goes back to loading
 * and asks the registered listener to reload.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvelor.fentian.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingStatusLayout extends RelativeLayout {


    private ImageView mIvStatus;
    private TextView mTvTips;
    private TextView mTvLoadingTips;
    private AVLoadingIndicatorView mAvLoading;
    public OnFailedClickListener mOnFailedClickListener;

    /**
     * Without a listener, taps on the failure image do nothing, not even restart the spinner.
     */
    public void setOnFiledListener(OnFailedClickListener onFailedClickListener) {
        mOnFailedClickListener = onFailedClickListener;
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingStatusLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates straight into this layout, so the child lookups below search the inflated
        // content.
        View view = View.inflate(context, R.layout.loading_status_layout, this);
        mIvStatus = view.findViewById(R.id.iv_status);
        mTvTips = view.findViewById(R.id.tv_tips);
        mTvLoadingTips = view.findViewById(R.id.tv_loading_tx);
        mAvLoading = view.findViewById(R.id.av_loading);
        mIvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFailedClickListener != null) {
                    // The spinner is shown before reLoad runs, so a listener that fails at once
                    // and calls setLoadingFailed leaves the failure state on screen.
                    startLoading();
                    mOnFailedClickListener.reLoad();
                }
            }
        });
    }

    /**
     * Hides the whole overlay; a later startLoading or setLoadingFailed makes it visible again.
     */
    public void setSuccess() {
        setVisibility(GONE);
    }


    /**
     * Uses the empty-list image as the default failure picture.
     */
    public void setLoadingFailed(String text) {
        setLoadingFailed(text, R.drawable.ic_list_empty);
    }

    public void startLoading() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        mAvLoading.show();
        // 设置加载状态，隐藏失败状态
        mIvStatus.setVisibility(GONE);
        mTvTips.setVisibility(GONE);
        mTvLoadingTips.setVisibility(VISIBLE);
    }

    public void setLoadingFailed(String tips, int resImg) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // An empty or null tip keeps whatever text was shown last.
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
        mAvLoading.hide();
        // A resource id of 0 keeps the previous image.
        if (resImg != 0) {
            mIvStatus.setImageResource(resImg);
        }
        // 设置失败状态，隐藏加载状态
        mTvLoadingTips.setVisibility(GONE);
        mIvStatus.setVisibility(VISIBLE);
        mTvTips.setVisibility(VISIBLE);
    }


    /**
     * Invoked when the user taps the failure image to retry.
     */
    public interface OnFailedClickListener {
        void reLoad();
    }
}
