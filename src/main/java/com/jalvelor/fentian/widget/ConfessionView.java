package com.jalvelor.fentian.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util.DialogUtils;
import app.util.ToastUtil;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GiftMessage;
import com.jalvelor.fentian.ui.base.SkinActivity;

/**
 * The guardian view for the confession ("love") gift, MsApplication.loveId. It must be inflated
 * inside a SkinActivity, because init casts the context.
 */
public class ConfessionView extends GuardianView {

    public ConfessionView(Context context) {
        super(context);
    }

    public ConfessionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfessionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String giftId() {
        return MsApplication.loveId;
    }

    @Override
    protected void show(SkinActivity context, String customerId, String sex) {
        showConfession(context, customerId, sex);
    }

    /**
     * Shows the buy dialog for the gift whose id matches MsApplication.loveId, or a sold-out toast
     * when none matches. The confession list listens to the guardian refresh event that a
     * purchase posts.
     */
    public static void showConfession(SkinActivity context, String customerId, String sex) {
        GiftMessage mGiftMessage = findGift(MsApplication.loveId);
        if (!TextUtils.isEmpty(mGiftMessage.giftId)) {
            DialogUtils.showConfessionDialog(context, mGiftMessage.giftUrl, mGiftMessage.getGiftPrice(), sex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buyGift(context, dialog, mGiftMessage, customerId, "[表白]", "表白成功");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.showTextShort("表白礼物断货了！");
        }
    }
}
