package com.jalvelor.fentian.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ToastUtil;

/**
 * Asks the user to add a WeChat contact: shows the tip text and the WeChat id, and a button that
 * copies the id to the clipboard (then closes) and one that just closes.
 */
public class AddwechatDialog extends Dialog {

    public AddwechatDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;
        private String mContent;
        private String mWechatId;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setWechatId(String wechatId) {
            mWechatId = wechatId;
            return this;
        }

        public AddwechatDialog create() {
            final AddwechatDialog dialog = new AddwechatDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(10 * density);
            root.setBackground(bg);

            TextView title = text(mContext, "添加微信", 17, Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            root.addView(title, matchWrap());

            if (!TextUtils.isEmpty(mContent)) {
                TextView content = text(mContext, mContent, 14, Color.parseColor("#666666"));
                content.setPadding(0, pad / 2, 0, 0);
                root.addView(content, matchWrap());
            }

            TextView id = text(mContext, "微信号：" + (mWechatId == null ? "" : mWechatId), 15,
                    Color.parseColor("#333333"));
            id.setGravity(Gravity.CENTER);
            id.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(id, matchWrap());

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = text(mContext, "取消", 15, Color.parseColor("#999999"));
            TextView copy = text(mContext, "复制微信号", 15, Color.parseColor("#4C8BF5"));
            for (TextView button : new TextView[]{cancel, copy}) {
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, pad / 2, 0, pad / 2);
                buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttons, matchWrap());

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final String wechatId = mWechatId;
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard =
                            (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && !TextUtils.isEmpty(wechatId)) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("wechat_id", wechatId));
                        ToastUtil.showTextShort("微信号已复制");
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public AddwechatDialog show() {
            AddwechatDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private static TextView text(Context context, String text, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }

        private static LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
