package com.jalvelor.fentian.widget.giftanimation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.GlideImageLoader;

import java.util.LinkedList;

/**
 * Gift banners over a live call: up to viewCount banners at once, each showing the sender's
 * avatar and name, the gift's name and picture and "x count". A banner slides in, stays a few
 * seconds and fades out; gifts that arrive while every slot is busy wait in order. The same gift
 * from the same sender arriving while its banner is up adds to the count and keeps it up longer.
 */
public class GiftView extends LinearLayout {

    private static final long SHOW_TIME = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<GiftSendModel> mQueue = new LinkedList<>();
    private Slot[] mSlots = new Slot[0];
    private int mViewCount = 2;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int viewCount) {
        mViewCount = Math.max(1, viewCount);
    }

    /**
     * Builds the banner slots; call after setViewCount.
     */
    public void init() {
        removeAllViews();
        mQueue.clear();
        mSlots = new Slot[mViewCount];
        for (int i = 0; i < mViewCount; i++) {
            mSlots[i] = new Slot(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(6);
            addView(mSlots[i].root, lp);
        }
    }

    public void addGift(GiftSendModel model) {
        if (model == null) {
            return;
        }
        if (mSlots.length == 0) {
            init();
        }
        for (Slot slot : mSlots) {
            if (slot.model != null && sameGift(slot.model, model)) {
                slot.addCount(model.getGiftCount());
                return;
            }
        }
        for (GiftSendModel waiting : mQueue) {
            if (sameGift(waiting, model)) {
                waiting.setGiftCount(waiting.getGiftCount() + model.getGiftCount());
                return;
            }
        }
        mQueue.add(model);
        showNext();
    }

    private static boolean sameGift(GiftSendModel a, GiftSendModel b) {
        return TextUtils.equals(a.getNickname(), b.getNickname()) && TextUtils.equals(a.getSig(), b.getSig())
                && TextUtils.equals(a.getGiftUrl(), b.getGiftUrl());
    }

    private void showNext() {
        for (Slot slot : mSlots) {
            if (mQueue.isEmpty()) {
                return;
            }
            if (slot.model == null) {
                slot.show(mQueue.poll());
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * One banner.
     */
    private final class Slot {
        final LinearLayout root;
        final ImageView avatar;
        final TextView name;
        final TextView giftName;
        final ImageView giftImage;
        final TextView count;
        GiftSendModel model;
        int shownCount;

        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                root.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        root.setVisibility(INVISIBLE);
                        model = null;
                        showNext();
                    }
                }).start();
            }
        };

        Slot(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(dp(4), dp(2), dp(10), dp(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#66000000"));
            bg.setCornerRadius(dp(22));
            root.setBackground(bg);
            root.setVisibility(INVISIBLE);

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(avatar, new LayoutParams(dp(36), dp(36)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(dp(6), 0, dp(6), 0);
            name = label(context, 13);
            giftName = label(context, 11);
            giftName.setTextColor(Color.parseColor("#FFE08A"));
            texts.addView(name);
            texts.addView(giftName);
            root.addView(texts);

            giftImage = new ImageView(context);
            giftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(giftImage, new LayoutParams(dp(40), dp(40)));

            count = label(context, 20);
            count.setTextColor(Color.parseColor("#FFE08A"));
            count.setPadding(dp(6), 0, 0, 0);
            root.addView(count);
        }

        private TextView label(Context context, int sp) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.WHITE);
            view.setSingleLine();
            return view;
        }

        void show(GiftSendModel next) {
            model = next;
            shownCount = next.getGiftCount();
            name.setText(next.getNickname());
            giftName.setText(next.getSig());
            count.setText("x" + shownCount);
            GlideImageLoader.loadCircle(getContext(), next.getUserAvatarRes(), avatar);
            GlideImageLoader.loadSafely(getContext(), next.getGiftUrl(), giftImage);
            root.animate().cancel();
            root.setAlpha(1f);
            root.setTranslationX(-getWidth() - dp(200));
            root.setVisibility(VISIBLE);
            root.animate().translationX(0).setDuration(300).start();
            mHandler.removeCallbacks(hide);
            mHandler.postDelayed(hide, SHOW_TIME);
        }

        void addCount(int more) {
            shownCount += more;
            model.setGiftCount(shownCount);
            count.setText("x" + shownCount);
            count.setScaleX(1.5f);
            count.setScaleY(1.5f);
            count.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            mHandler.removeCallbacks(hide);
            mHandler.postDelayed(hide, SHOW_TIME);
        }
    }
}
