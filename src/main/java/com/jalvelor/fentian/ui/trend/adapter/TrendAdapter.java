/*
 * Binds feed posts into RecyclerView rows with two layouts, one for photo and text posts and one
 * for audio posts. convert picks a binder by view type, and both binders start with
 * bindCommonFields, which fills the author, counters and review preview and attaches one
 * TrendItemClickListener to the row. addData and setNewData pass incoming lists through
 * DynamicsListConverter before the base adapter sees them. Follow, like, delete, share and paid
 * listening go through activity.dataManager as Rx calls, mostly registered with the host
 * SkinActivity through addDisposable. Successful calls change fields on the bound DynamicsEntity
 * and some post RxBus events. The adapter is also the play listener for AudioPlayerView and the
 * share listener for ShareHelper.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.trend.util.TextLinkMovement;
import app.trend.util.DynamicsListConverter;
import app.util.ShareHelper;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.DeviceUtil;
import app.image.GlideImageLoader;
import app.image.ImageUrls;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AddressBean;
import com.jalvelor.fentian.module.bean.AudioData;
import com.jalvelor.fentian.module.bean.DynamicAudioIsPay;
import com.jalvelor.fentian.module.bean.DynamicListenerBean;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.module.bean.DynamicShareBean;
import com.jalvelor.fentian.module.bean.DynamicShareSuccess;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.TrendCustomerInfoBean;
import com.jalvelor.fentian.module.event.FollowTrendEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SkinActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;
import com.jalvelor.fentian.ui.trend.activity.AudioDynamicActivity;
import com.jalvelor.fentian.ui.trend.activity.KeyWordListActivity;
import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.jalvelor.fentian.ui.trend.module.DeleteTrendEvent;
import com.jalvelor.fentian.ui.trend.module.TrendLikeResponse;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.ui.trend.widget.DynamicPhotosView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The type of each DynamicsEntity selects the registered layout, and convert dispatches on that
 * same value, so a type has to be registered in the constructor and handled in convert for its
 * rows to be bound.
 */
public class TrendAdapter extends BaseMultiItemQuickAdapter<DynamicsEntity, BaseViewHolder> implements AudioPlayerView.OnPlayClickListener, ShareHelper.ShareListener {

    public static final int ITEM_TYPE_NORMAL = 1;//普通，图片
    public static final int ITEM_TYPE_AUDIO = 2;//音频动态
    public static final int ITEM_TYPE_RESERVED = 3;

    public static final String TAG = "TrendAdapter";
    private final List<String> kefuList;
    private int selectedPosition;
    /**
     * Holds the host screen as a SkinActivity, because its dataManager and addDisposable are used
     * for every network call made from a row.
     */
    private SkinActivity activity;
    private List<DynamicsEntity> dynamicsList;

    /**
     * The activity must be a SkinActivity, or the cast below throws ClassCastException. The list
     * passed here goes straight to the base adapter, without the DynamicsListConverter step that
     * addData and setNewData apply.
     */
    public TrendAdapter(Activity activity, @Nullable List<DynamicsEntity> data) {
        super(data);
        this.activity = (SkinActivity) activity;
        Log.d(TAG, "mContext = " + this.activity);
        kefuList = Arrays.asList(activity.getResources().getStringArray(R.array.kefu_list));
        addItemType(ITEM_TYPE_NORMAL, R.layout.item_trend_normal);//普通，图片
        addItemType(ITEM_TYPE_AUDIO, R.layout.item_trend_audio);//音频
        // Type 4 reuses the normal layout, and convert sends it through convertPhotoDynamic like
        // ITEM_TYPE_NORMAL.
        addItemType(4, R.layout.item_trend_normal);
    }

    /**
     * Binds the views shared by both layouts and wires their clicks. It needs a non-null
     * customerInfoDto and a createdDate that Long.parseLong accepts, or it throws.
     * convertPhotoDynamic and bindAudioContent run after it and may replace the content text it
     * sets.
     */
    private void bindCommonFields(BaseViewHolder holder, DynamicsEntity item) {

        TrendCustomerInfoBean customerInfoDto = item.customerInfoDto;
        boolean isBoy = 1 == customerInfoDto.sex;
        int age = customerInfoDto.age;

        // Ages of 18 or less show as "18". For example, age 16 gives "18", age 0 gives "18" and
        // age 25 gives "25". A sex value of 1 picks the boy badge and the male icon; any other
        // value picks the girl variants.
        holder.setText(R.id.item_trend_tv_nickname, customerInfoDto.nickName)
                .setText(R.id.item_trend_tv_time, CommonUtils.formatTimeAgo(Long.parseLong(item.createdDate)))
                .setText(R.id.item_trend_watch_num, CommonUtils.formatCount(item.pageViewCount))
                .setText(R.id.item_trend_share_num, CommonUtils.formatCount(item.shareCount))
                .setText(R.id.item_trend_tv_content, item.dynamicText)
                .setText(R.id.item_trend_discuss_num, String.valueOf(item.reviewCount))
                .setText(R.id.item_trend_like_num, String.valueOf(item.likeCount))
                .setText(R.id.item_trend_gift_num, String.valueOf(item.giftCount))
                .setText(R.id.tv_age, age > 18 ? String.valueOf(age) : "18")
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);

        TextView textDiscussNum = holder.getView(R.id.item_trend_discuss_num);
        TextView textWatchNum = holder.getView(R.id.item_trend_watch_num);
        TextView textShareNum = holder.getView(R.id.item_trend_share_num);
        TextView textLikeNum = holder.getView(R.id.item_trend_like_num);
        TextView textGiftNum = holder.getView(R.id.item_trend_gift_num);

        // These calls overwrite the counts just set in the chain. Discuss, like and gift counts
        // show the formatCount result instead of the raw number, and any text longer than three
        // characters is drawn at 9sp.
        setCountText(textDiscussNum, CommonUtils.formatCount(item.reviewCount));
        setCountText(textWatchNum, CommonUtils.formatCount(item.pageViewCount));
        setCountText(textShareNum, CommonUtils.formatCount(item.shareCount));
        setCountText(textLikeNum, CommonUtils.formatCount(item.likeCount));
        setCountText(textGiftNum, CommonUtils.formatCount(item.giftCount));

        AddressBean address = item.address;
        // Falls back to the text "未知" when there is no address or its city is empty.
        if (address != null && !TextUtils.isEmpty(address.city)) {
            holder.setText(R.id.item_trend_tv_city, item.address.city);
        } else {
            holder.setText(R.id.item_trend_tv_city, "未知");
        }

        PhotoWithPendantView ivPhoto = holder.getView(R.id.item_trend_iv_photo);
        ImageView ivLike = holder.getView(R.id.iv_like);
        ImageView ivShenhe = holder.getView(R.id.iv_shenhe);
        ImageView tvFollow = holder.getView(R.id.item_trend_tv_follow);
        TextView tvNickName = holder.getView(R.id.item_trend_tv_nickname);
        TextView tvMore = holder.getView(R.id.item_trend_tv_more);
        TextView tvContent = holder.getView(R.id.item_trend_tv_content);
        RecyclerView recyclerDiscuss = holder.getView(R.id.item_trend_recycler_discuss);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);

        // A dynamicStatus of 1 shows the iv_shenhe marker; any other value hides it.
        if (1 == item.dynamicStatus) {
            ivShenhe.setVisibility(View.VISIBLE);
        } else {
            ivShenhe.setVisibility(View.GONE);
        }

        // getLayout is only ready after layout, so the ellipsis check waits for the next pre-draw.
        // That pre-draw comes after this bind finishes, so it measures the text as finally set by
        // convertPhotoDynamic or bindAudioContent.
        tvContent.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs once per bind and does not
                        // pile up on a recycled TextView.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        Layout layout = tvContent.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                // An ellipsis on the last line means the text was cut, so the
                                // "more" label is shown. If no line is ellipsized, the label is
                                // hidden.
                                if (layout.getEllipsisCount(lines - 1) > 0) {
                                    LogUtils2.debug(TAG, "Text is ellipsized");
                                    tvMore.setVisibility(View.VISIBLE);
                                } else {
                                    tvMore.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            LogUtils2.debug(TAG, "Layout is null");
                        }

                        // Returning false cancels this drawing pass, so the frame is drawn again
                        // with the new tvMore visibility already applied.
                        return false;
                    }
                });

        // This visibility is only provisional. The reviewCount branch below sets it again, so the
        // final state depends on reviewCount alone: a non-empty list with reviewCount 0 still ends
        // up hidden.
        List<DynamicReviewsEntity> dynamicReviews = item.dynamicReviews;
        if (dynamicReviews == null || dynamicReviews.size() == 0) {
            //没有评论
            recyclerDiscuss.setVisibility(View.GONE);
        } else {
            recyclerDiscuss.setVisibility(View.VISIBLE);
        }

        // The author id is turned into a String before it is compared with the logged-in id. When
        // they match, the follow button becomes a delete button, and toggleFollow later branches
        // on its own comparison.
        if (String.valueOf(item.customerInfoDto.customerId).equals(MsApplication.customerId)) {
            tvFollow.setImageResource(R.drawable.ic_delete_trend);
        } else {
            tvFollow.setImageResource(item.followMySelf ? R.drawable.ic_has_followed : R.drawable.ic_follow);
        }

        boolean isMale = 1 == customerInfoDto.sex;

        VipInfoVO vipInfoVO = customerInfoDto.vipInfoVO;
        // The avatar is loaded from the resized URL, with ic_girl shown if loading fails. The
        // pendant comes from the VIP info, and an empty URL is passed when there is none.
        GlideImageLoader.loadCircleWithError(activity, ImageUrls.resize200Url(customerInfoDto.photo), R.drawable.ic_girl, ivPhoto.getIvPhoto());
        if (vipInfoVO != null) {
            ivPhoto.setPhotoPendant(vipInfoVO.avatarPendantUrl);
        } else {
            ivPhoto.setPhotoPendant("");
        }

        // Only vipStatus 3 counts as a member and gets the level badge. All others have the badge
        // reset and get a nickname color by sex.
        if (vipInfoVO != null && vipInfoVO.vipStatus == 3) {//是会员
            VipUtils.showVipBadge(activity, tvNickName, vipInfoVO.vipLevel);
        } else {//非会员
            VipUtils.resetVipBadge(activity, tvNickName, R.color.main_text_black);

            if (isMale) {
                tvNickName.setTextColor(activity.getResources().getColor(R.color.trend_discuss_nickname));
            } else {
                tvNickName.setTextColor(activity.getResources().getColor(R.color.age_girl_tv));
            }
        }

        // The like icon reflects likeMySelf. The like click handler flips this flag and redraws
        // the icon without a rebind.
        ivLike.setImageResource(item.likeMySelf ? R.drawable.ic_trend_like : R.drawable.ic_like_not);

        // One listener per bind captures this entity and the adapter position at bind time. Every
        // clickable view of the row shares it, and its onClick tells the views apart by id. The
        // captured position is what a delete reports.
        TrendItemClickListener clickListener = new TrendItemClickListener(item, holder.getAdapterPosition());
        // A new LinearLayoutManager and a new TrendItemDiscussAdapter are created on every bind,
        // so a recycled row never keeps the previous post's reviews.
        if (item.reviewCount > 0) {
            ivArrow.setVisibility(View.VISIBLE);
            recyclerDiscuss.setVisibility(View.VISIBLE);
            recyclerDiscuss.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            TrendItemDiscussAdapter adapter;
            // With more than three reviews only the first three are shown, and a footer leads to
            // the detail screen. This reads at most indexes 0 to 2 of dynamicReviews, stopping
            // early when the list is shorter or null.
            if (item.reviewCount > 3) {
                ArrayList<DynamicReviewsEntity> dynamicReviewsEntities = new ArrayList<>();
                for (int i = 0; dynamicReviews != null && i < Math.min(3, dynamicReviews.size()); i++) {
                    // Null entries are skipped, so the preview can hold fewer than three rows even
                    // when reviewCount is above three.
                    if (item.dynamicReviews.get(i) != null) {
                        dynamicReviewsEntities.add(item.dynamicReviews.get(i));
                    }
                }
                adapter = new TrendItemDiscussAdapter(R.layout.item_trend_discuss, dynamicReviewsEntities);
                // The footer is inflated without a parent, and its look-more view uses the row
                // listener. onClick matches footer_tv_look_more and opens the detail screen.
                View footerView = View.inflate(activity, R.layout.layout_footer_discuss, null);
                TextView footerTvMore = footerView.findViewById(R.id.footer_tv_look_more);
                footerTvMore.setOnClickListener(clickListener);
                adapter.addFooterView(footerView);
            } else {
                // With three or fewer reviews, the entity's own list is handed over as is, without
                // copying or null filtering.
                adapter = new TrendItemDiscussAdapter(R.layout.item_trend_discuss, item.dynamicReviews);
            }
            // Tapping any review row opens the detail screen for this post, with the same
            // arguments as the row's content click.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
                }
            });
            recyclerDiscuss.setAdapter(adapter);
        } else {
            ivArrow.setVisibility(View.GONE);
            recyclerDiscuss.setVisibility(View.GONE);
        }

        // Every view here routes to TrendItemClickListener.onClick. For example, a tap on
        // layout_like sends a like request, and a tap on the avatar opens the author's profile.
        holder.getView(R.id.layout_discuss).setOnClickListener(clickListener);
        holder.getView(R.id.layout_like).setOnClickListener(clickListener);
        holder.getView(R.id.layout_gift).setOnClickListener(clickListener);
        holder.getView(R.id.layout_share).setOnClickListener(clickListener);
        tvContent.setOnClickListener(clickListener);
        tvFollow.setOnClickListener(clickListener);
        recyclerDiscuss.setOnClickListener(clickListener);
        holder.getView(R.id.item_trend_iv_photo).setOnClickListener(clickListener);
    }

    /**
     * Rebuilds the audio post text as clickable parts. The audio-area label opens
     * AudioDynamicActivity. A keyword label, shown only when keyWordId is positive, opens the
     * keyword list. The body text opens the post detail.
     */
    private void bindAudioContent(BaseViewHolder holder, DynamicsEntity item) {
        TextView tvContent = holder.getView(R.id.item_trend_tv_content);

        // The movement method lets the ClickableSpans receive taps. The transparent highlight
        // color keeps a tapped span from being tinted.
        tvContent.setMovementMethod(TextLinkMovement.getInstance());
        tvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        ClickableSpan areaSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AudioDynamicActivity.class));
            }

            // Not calling super skips ClickableSpan's default link color and underline, so each
            // part keeps the foreground color SpanUtils applies, or the view's normal text color
            // for the body.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan textSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder content;
        // A keyWordId of zero or less drops the keyword label, leaving only the audio label, two
        // spaces and the body text.
        if (item.keyWordId > 0) {
            ClickableSpan keyWordOnClickListener = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    KeyWordListActivity.start(activity, item.keyWordId, item.keyWord);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            content = new SpanUtils()
                    .append(activity.getString(R.string.audio_area))
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .setClickSpan(areaSpan)
                    .append(activity.getString(R.string.key_word_area, item.keyWord))
                    .setClickSpan(keyWordOnClickListener)
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .append("  " + item.dynamicText)
                    .setClickSpan(textSpan)
                    .create();
        } else {
            content = new SpanUtils()
                    .append(activity.getString(R.string.audio_area))
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .setClickSpan(areaSpan)
                    .append("  " + item.dynamicText)
                    .setClickSpan(textSpan)
                    .create();
        }
        tvContent.setText(content);
    }

    /**
     * bindCommonFields must run first. It sets plain text on item_trend_tv_content, and
     * bindAudioContent replaces that text with the clickable version.
     */
    private void convertAudio(BaseViewHolder holder, DynamicsEntity item) {
        bindCommonFields(holder, item);

        TextView textListenNum = holder.getView(R.id.item_trend_listen_num);

        setCountText(textListenNum, CommonUtils.formatCount(item.listenVoiceCount));

        bindAudioContent(holder, item);

        AudioPlayerView audioView = holder.getView(R.id.audio_view);
        // The AudioData carries the author id as well as the URL, background image, duration and
        // post id. onPlayClick compares that id with the logged-in user to decide whether a
        // payment check is needed.
        audioView.setAudioData(new AudioData(item.voiceUrl,
                item.voiceBackgroudImageUrl,
                item.voiceTime,
                item.dynamicId,
                item.customerInfoDto.customerId))
                .setOnPlayClickListener(this)
                .setActivity(activity);
    }

    /**
     * Lays out the photos, then may replace the plain text from bindCommonFields with a clickable
     * topic or keyword prefix. If neither id is positive, the plain text stays. item.imgUrl must
     * be non-null.
     */
    private void convertPhotoDynamic(BaseViewHolder holder, DynamicsEntity item) {
        bindCommonFields(holder, item);

        DynamicPhotosView dynamicPhotoView = holder.getView(R.id.item_trend_recycler_pic);
        // Photos are sized to the screen width minus 120dp in pixels. For example, if dpToPx(120)
        // gives 360 on a screen 1080 pixels wide, photos get 720 pixels.
        int maxPhotoWidth = (int) (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(120.0F));

        dynamicPhotoView.withPhotoUrls(item.imgUrl.imgUrls)
                .withActivity(activity)
                .withContainerWidth(maxPhotoWidth)
                .layoutPhotos();

        TextView tvContent = holder.getView(R.id.item_trend_tv_content);

        // Here only the topic label is clickable, and it opens TopicDetailActivity. The body text
        // after the two spaces carries no span.
        if (item.topicId > 0) {
            tvContent.setMovementMethod(TextLinkMovement.getInstance());
            tvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

            ClickableSpan textSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TopicDetailActivity.launch(activity, item.topicId);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            SpannableStringBuilder topic = new SpanUtils()
                    .append(activity.getString(R.string.topic_area, item.topicTitle))
                    .setClickSpan(textSpan)
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .append("  " + item.dynamicText)
                    .create();

            tvContent.setText(topic);
        }

        // This runs after the topic block and calls setText again. When both topicId and keyWordId
        // are positive, the keyword version is what the row shows.
        if (item.keyWordId > 0) {

            tvContent.setMovementMethod(TextLinkMovement.getInstance());
            tvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

            ClickableSpan onClickListener = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    KeyWordListActivity.start(activity, item.keyWordId, item.keyWord);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            SpannableStringBuilder keyWord = new SpanUtils()
                    .append(activity.getString(R.string.key_word_area, item.keyWord))
                    .setClickSpan(onClickListener)
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .append("  " + item.dynamicText)
                    .create();

            tvContent.setText(keyWord);
        }
    }

    /**
     * The length test is on the formatted string. For example, a three-character count keeps the
     * layout's size, while a four-character count is set to 9sp. Nothing here restores the size
     * for a shorter count.
     */
    private void setCountText(TextView view, String text) {
        if (text.length() > 3) {
            view.setTextSize(9.0F);//超过三位数，文字大小缩小
        }
        view.setText(text);
    }

    /**
     * Asks before a paid listen. Yes hands the still-open dialog to purchaseAudio, which closes it
     * only after the server accepts. No just closes it.
     */
    private void confirmListenAudio(AudioData data, AudioPlayerView view) {
        DialogUtils.showCustomDialogResTwoButtons(activity,
                R.string.listene_audio_tips,
                R.string.yes, (dialog, which) -> {
                    purchaseAudio(dialog, data, view);
                }, R.string.no, (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Requests paid access with getVoiceListen. On success it closes the confirmation dialog and
     * starts playback. On failure the confirmation dialog stays open and the error code picks the
     * reply.
     */
    private void purchaseAudio(DialogInterface dialog, AudioData data, AudioPlayerView playerView) {
        activity.addDisposable(activity.dataManager.getVoiceListen(data.getDynamicId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<DynamicListenerBean>() {
                    @Override
                    public void onNext(DynamicListenerBean response) {
                        dialog.dismiss();
                        playerView.checkPermissionAndPlay();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        int errorCode = exception.getCode();
                        String errorMsg = exception.getDisplayMessage();
                        // Code 0 shows the message as a toast. Code 5001 offers a recharge dialog.
                        // Any other code shows the message in a dialog with a single confirm
                        // button.
                        if (errorCode == 0) {
                            ToastUtil.showTextShort(errorMsg);
                        } else if (errorCode == 5001) {
                            // Inside these lambdas, dialog is the new error dialog, not the
                            // confirmation dialog passed to purchaseAudio.
                            DialogUtils.showCustomDialogTwoButtons(activity, errorMsg,
                                    activity.getString(R.string.txt_to_pay),
                                    (dialog, which) -> {
                                        SystemUtils.openRecharge(activity);
                                        dialog.dismiss();
                                    },
                                    activity.getString(R.string.cancel),
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                        } else {
                            DialogUtils.showCustomDialog(activity, errorMsg, activity.getText(R.string.ensure), (dialog, which) -> {
                                dialog.dismiss();
                            });
                        }
                    }
                }));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The author of the post plays their own audio with no server check. For everyone else, the
     * listen history decides: result 1 plays at once, result 2 asks to pay, and any other result
     * does nothing.
     */
    @Override
    public void onPlayClick(AudioData data, AudioPlayerView view) {
        if (data.getCustomerId().equals(MsApplication.customerId)) {
            view.checkPermissionAndPlay();
            return;
        }

        activity.addDisposable(activity.dataManager.getVoiceListenHistory(data.getDynamicId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<DynamicAudioIsPay>(activity) {
                    @Override
                    public void onNext(DynamicAudioIsPay response) {
                        int result = response.result;
                        if (result == 1) {
                            //1已付费
                            view.checkPermissionAndPlay();
                        } else if (result == 2) {
                            confirmListenAudio(data, view);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                    }
                }));
    }

    /**
     * New pages go through DynamicsListConverter.fillItemTypes before being appended, so convert
     * receives whatever types the converter leaves on them.
     */
    @Override
    public void addData(@NonNull Collection<? extends DynamicsEntity> newData) {
        super.addData(DynamicsListConverter.fillItemTypes(newData));
    }

    /**
     * View types 1 and 4 bind as photo posts and type 2 as an audio post. Any other type reaches
     * no branch, and its row is left unbound.
     */
    @Override
    public void convert(BaseViewHolder helper, DynamicsEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_NORMAL:
            case 4:
                convertPhotoDynamic(helper, item);
                break;
            case ITEM_TYPE_AUDIO:
                convertAudio(helper, item);
                break;
        }
    }

    /**
     * Replacing the whole list applies DynamicsListConverter.fillListItemTypes, the list
     * counterpart of the step in addData.
     */
    @Override
    public void setNewData(@Nullable List<DynamicsEntity> data) {
        super.setNewData(DynamicsListConverter.fillListItemTypes(data));
    }

    @Override
    public void onShareStart(int dynamicId) {
    }

    /**
     * Reports the share to the server. The response is ignored, and this subscriber is built
     * without the activity, unlike the row actions.
     */
    @Override
    public void onShareSuccess(int dynamicId) {
        activity.addDisposable(activity.dataManager.reportShareSuccess(dynamicId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<DynamicShareSuccess>() {
                    @Override
                    public void onNext(DynamicShareSuccess response) {
                    }
                }));
    }

    @Override
    public void onShareCancel(int dynamicId) {

    }

    /**
     * A failed share makes the same reportShareSuccess call as a successful one.
     */
    @Override
    public void onShareFailed(int dynamicId) {
        activity.addDisposable(activity.dataManager.reportShareSuccess(dynamicId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<DynamicShareSuccess>() {
                    @Override
                    public void onNext(DynamicShareSuccess response) {
                    }
                }));
    }

    /**
     * Click handler for one bound row. It changes followMySelf, likeMySelf and likeCount on the
     * entity it was bound with, so a later rebind of that same object shows the new state.
     */
    public class TrendItemClickListener implements View.OnClickListener {
        private DynamicsEntity item;
        private int position;

        public TrendItemClickListener(DynamicsEntity item, int position) {
            this.item = item;
            this.position = position;

        }

        /**
         * Deletes the post on the server. On success it posts DeleteTrendEvent with the position
         * captured at bind time and closes the dialog. The adapter's list is not changed here.
         */
        private void deleteTrend(int position, DialogInterface dialog, int which) {

            activity.addDisposable(activity.dataManager.deleteDynamic(item.dynamicId)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<Object>(activity) {
                        @Override
                        public void onNext(Object response) {
                            Log.d(TAG, "position = " + position);
                            RxBus.getDefault().post(new DeleteTrendEvent(position));
                            dialog.dismiss();
                        }
                    }));
        }

        private void toggleFollow(View view, int position) {
            // The view passed in is the follow button itself, and View.findViewById returns the
            // view itself when its own id matches, so tvFollow is the button that was tapped.
            ImageView tvFollow = view.findViewById(R.id.item_trend_tv_follow);
            //删除自己的动态
            if (MsApplication.customerId.equals(item.customerInfoDto.customerId)) {
                // The owner of the post gets a delete confirmation instead of follow actions. Its
                // OK button runs deleteTrend and its cancel button only closes the dialog.
                DialogUtils.showCustomDialogTwoButtons(activity,
                        activity.getString(R.string.delete_trend_tips),
                        activity.getString(R.string.ok),
                        (dialog, which) -> {
                            deleteTrend(position, dialog, which);
                        }, activity.getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else {
                // The follow state is changed only after the server succeeds. The icon, the flag
                // and a FollowTrendEvent carrying the author id and the new state then update
                // together. On failure all three stay as they were.
                if (!item.followMySelf) { //没有关注
                    Log.d(TAG, activity.getString(R.string.follow));
                    activity.addDisposable(activity.dataManager.addFollow(MsApplication.customerId, item.customerInfoDto.customerId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<Object>(activity) {
                                @Override
                                public void onNext(Object response) {
                                    tvFollow.setImageResource(R.drawable.ic_has_followed);
                                    item.followMySelf = true;
                                    RxBus.getDefault().post(new FollowTrendEvent(item.customerInfoDto.customerId, true));
                                }
                            }));
                } else {
                    //已经关注
                    Log.d(TAG, activity.getString(R.string.tx_cancel_focus));
                    activity.addDisposable(activity.dataManager.cancelFollow(MsApplication.customerId, item.customerInfoDto.customerId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<Object>(activity) {
                                @Override
                                public void onNext(Object response) {
                                    tvFollow.setImageResource(R.drawable.ic_follow);
                                    item.followMySelf = false;
                                    RxBus.getDefault().post(new FollowTrendEvent(item.customerInfoDto.customerId, false));
                                }
                            }));
                }
            }
        }

        @Override
        public void onClick(View view) {

            // Content, the review list, the discuss button and the review footer all open the post
            // detail. The avatar opens the author's profile.
            switch (view.getId()) {
                case R.id.footer_tv_look_more:
                case R.id.item_trend_recycler_discuss:
                case R.id.item_trend_tv_content:
                case R.id.layout_discuss:
                    TrendDetailActivity.startTrendDetail(activity, item.dynamicId, 1);
                    break;
                case R.id.item_trend_iv_photo:
                    CustomerInfoActivity.start(activity, item.customerInfoDto.customerId, false);
                    break;
                case R.id.item_trend_tv_follow: //删除或关注
                    toggleFollow(view, position);
                    break;
                case R.id.layout_like: //点赞
                    // The like request toggles on the server and returns the new total.
                    activity.dataManager.likeDynamic(item.dynamicId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<TrendLikeResponse>(activity) {
                                @Override
                                public void onNext(TrendLikeResponse response) {
                                    Log.d(TAG, "点赞");
                                    // The local flag is flipped while the count is taken from the
                                    // response. For example, an unliked post whose response says
                                    // 11 becomes liked and shows "11". The views are found inside
                                    // the tapped layout_like.
                                    item.likeMySelf = !item.likeMySelf;
                                    TextView likeNum = view.findViewById(R.id.item_trend_like_num);
                                    ImageView likeIcon = view.findViewById(R.id.iv_like);
                                    likeNum.setText(String.valueOf(item.likeCount = response.likeCountCount));
                                    likeIcon.setImageResource(item.likeMySelf ? R.drawable.ic_trend_like : R.drawable.ic_like_not);
                                }
                            });
                    break;
                case R.id.layout_gift: //礼物
                    GiftShopActivity.launch(activity, item.dynamicId);
                    break;
                case R.id.layout_share: //分享
                    // Fetches a share URL first, then opens ShareHelper with this adapter as
                    // listener, so the outcome comes back through the onShare callbacks with this
                    // post's id.
                    activity.addDisposable(activity.dataManager.getDynamicShare(item.dynamicId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new LoadingSubscriber<DynamicShareBean>(activity) {
                                @Override
                                public void onNext(DynamicShareBean response) {
                                    new ShareHelper(activity, response.url, true)
                                            .shareWithListener(response.url, item.dynamicId, TrendAdapter.this);
                                }
                            }));
                    break;
                default:
                    break;
            }
        }
    }
}
