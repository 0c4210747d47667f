/*
 * Builds a share dialog anchored to the bottom of the screen at full width, whose options come
 * from a caller-supplied adapter laid out in a four-column grid. Callers set the close listener,
 * the adapter and whether to show the tips area, then call create or show. When tips are on, the
 * help text is underlined and a tap opens a web page from the app's init data. If that data is not
 * loaded yet, the tap posts an InitEvent on the RxBus instead.
 */
package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.rx.RxBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.event.InitEvent;
import com.jalvelor.fentian.ui.common.WebViewActivity;

public class ShareDialog extends Dialog {


    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public @BindView(R.id.rank_iv_close)
        ImageView mIvClose;
        public @BindView(R.id.share_recycler)
        RecyclerView mShareRecycler;
        public @BindView(R.id.tv_apple_help)
        TextView mTvAppleHelp;
        public @BindView(R.id.tv_tips)
        TextView mTvTips;
        public @BindView(R.id.layout_tips)
        LinearLayout mLayoutTips;

        private View.OnClickListener mBtnListener;
        private Context mContext;
        /**
         * Raw BaseQuickAdapter supplied through setAdapter. It is attached during initView, so it
         * must be set before create.
         */
        private BaseQuickAdapter mAdapter;
        private boolean isNeedShareTips;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setButton(View.OnClickListener btnListener) {
            this.mBtnListener = btnListener;
            return this;
        }

        private void initView(View layout) {
            ButterKnife.bind(this, layout);
            mIvClose.setOnClickListener(mBtnListener);
            // Four columns, so with eight share items, for example, the grid shows two rows of
            // four.
            mShareRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            mShareRecycler.setAdapter(mAdapter);
            if (isNeedShareTips) {
                mTvAppleHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTvAppleHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // appInitHttpItem is null until the app's init data is set. In that case,
                        // the tap posts an InitEvent instead of opening a page.
                        if (MsApplication.appInitHttpItem != null) {
                            WebViewActivity.startWebViewWithShare(mContext,
                                    MsApplication.appInitHttpItem.iosUnAbleToOpenAppUrl, true);
                        } else {
                            RxBus.getDefault().post(new InitEvent());
                        }
                    }
                });
                // The tips container and its text are toggled together, so neither shows without
                // the other.
                mLayoutTips.setVisibility(View.VISIBLE);
                mTvTips.setVisibility(View.VISIBLE);
            } else {
                mLayoutTips.setVisibility(View.GONE);
                mTvTips.setVisibility(View.GONE);
            }
        }

        public Builder setAdapter(BaseQuickAdapter adapter) {
            mAdapter = adapter;
            return this;
        }

        /**
         * Window gravity and size are set before the content is added. The layout is inflated with
         * no parent, and initView binds and wires it before the dialog is returned.
         */
        public ShareDialog create() {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ShareDialog dialog = new ShareDialog(mContext, R.style.dialog_bottom_full);
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            // With the decor padding cleared and the width set to MATCH_PARENT below, the content
            // spans the screen width at the bottom.
            decorView.setPadding(0, 0, 0, 0);

            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // 通过布局文件创建布局
            View layout = inflater.inflate(R.layout.dialog_share, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(layout);
            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }

        public ShareDialog show() {
            ShareDialog dialog = create();
            dialog.show();

            return dialog;
        }

        /**
         * Read only in initView, so it must be set before create or show. It defaults to false.
         */
        public Builder setShareTips(boolean isNeedShareTips) {
            this.isNeedShareTips = isNeedShareTips;
            return this;
        }
    }
}
