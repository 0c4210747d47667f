/*
 * Shows one dynamic post: the author header, text with topic, keyword or audio links, photos or a
 * voice clip, counters, and one RecyclerView whose adapter switches among discussion, like, gift
 * and listen tabs. reloadTab and loadDetail fetch TrendDetailData into trendDetail and call
 * switchTab, which builds or refreshes the tab adapter, sets its last-id paging cursor and calls
 * bindDetail; onLoadMoreRequested then pages the current tab from that cursor. A
 * TrendDetailHandler polls a notice board and gift notices every five seconds, and a new gift runs
 * a rocket banner animation. Voice comments pass through recording, MP3 encoding and upload before
 * being saved.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.audio.play.AudioPlayManager;
import app.audio.play.PlaybackListener;
import app.common.core.ui.chat.voice.manager.VoiceInputManager;
import app.trend.util.TextLinkMovement;
import app.util.CommonUtils;
import app.util.DeviceUtil;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.PermissionUtils;
import app.util.PreferenceUtils;
import app.util.RemarkUtils;
import app.util.ShareHelper;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.image.GlideImageLoader;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;
import app.image.upload.ImageUploader;
import app.image.upload.UploadCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.mp3.mp3codec.IMP3EncoderDoneNotify;
import com.common.utils.mp3.mp3codec.Mp3EncoderWrap;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AudioData;
import com.jalvelor.fentian.module.bean.DynamicAudioIsPay;
import com.jalvelor.fentian.module.bean.DynamicGiftBean;
import com.jalvelor.fentian.module.bean.DynamicLikeBean;
import com.jalvelor.fentian.module.bean.DynamicListenList;
import com.jalvelor.fentian.module.bean.DynamicListenerBean;
import com.jalvelor.fentian.module.bean.DynamicNoticeBorad;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicReviewsBean;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.module.bean.DynamicShareBean;
import com.jalvelor.fentian.module.bean.DynamicShareSuccess;
import com.jalvelor.fentian.module.bean.NoticeGift;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.bean.TrendCustomerInfoBean;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.module.event.FollowTrendEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.service.PlayerService;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;
import com.jalvelor.fentian.ui.trend.adapter.TrendDetailDiscussAdapter;
import com.jalvelor.fentian.ui.trend.adapter.TrendDetailGiftAdapter;
import com.jalvelor.fentian.ui.trend.adapter.TrendDetailLikeAdapter;
import com.jalvelor.fentian.ui.trend.adapter.TrendDetailListenAdapter;
import com.jalvelor.fentian.ui.trend.module.DynamicReviewDto;
import com.jalvelor.fentian.ui.trend.module.SendGiftSuccessData;
import com.jalvelor.fentian.ui.trend.module.TrendDetailData;
import com.jalvelor.fentian.ui.trend.module.TrendLikeResponse;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.jalvelor.fentian.ui.trend.widget.DynamicPhotosView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.util.VipUtils;
import com.jalvelor.fentian.widget.PhotoWithPendantView;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The implemented interfaces are the activity's callback hooks: load-more for the tab lists, share
 * results, the voice post's play button, voice recording, MP3 encoder completion, child clicks in
 * the tab rows, and playback events for review voice clips played through AudioPlayManager.
 */
public class TrendDetailActivity extends SimpleActivity implements
    BaseQuickAdapter.RequestLoadMoreListener,
    ShareHelper.ShareListener,
    AudioPlayerView.OnPlayClickListener,
    VoiceInputManager.RecordListener,
    IMP3EncoderDoneNotify,
    BaseQuickAdapter.OnItemChildClickListener, PlaybackListener {
    public static final String TAG = "TrendDetailActivity";
    /**
     * Number of rows asked for in each load-more request; the server is given the last loaded id
     * as a cursor together with this count.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Tab codes are shared by switchTab, bindDetail's arrow markers, onLoadMoreRequested and the
     * "type" intent extra written by startTrendDetail, so a new tab needs a case in each of those
     * switch statements.
     */
    public static final int TAB_DISCUSS = 0x01;
    public static final int TAB_LIKE = 0x02;
    public static final int TAB_GIFT = 0x03;
    public static final int TAB_LISTEN = 0x04;
    public static final int NICKNAME_MAX_LENGTH = 4;
    /**
     * The view fields below are filled by ButterKnife from the layout that getLayoutId returns,
     * matched by view id.
     */
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.trend_detail_iv_photo)
    public PhotoWithPendantView mTrendDetailIvPhoto;
    @BindView(R.id.trend_detail_tv_nickname)
    public TextView mTrendDetailTvNickname;
    @BindView(R.id.layout_nickname_and_age)
    public LinearLayout mLayoutNicknameAndAge;
    @BindView(R.id.layout_age_sex)
    public LinearLayout mLayoutSexAndAge;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.iv_sex)
    public ImageView mIvSex;
    @BindView(R.id.trend_detail_tv_time)
    public TextView mTrendDetailTvTime;
    @BindView(R.id.trend_detail_tv_city)
    public TextView mTrendDetailTvCity;
    /**
     * Holds the notice board text that loadNoticeBoard refreshes on each poll; tapping an entry
     * opens the noticed dynamic.
     */
    @BindView(R.id.trend_simpleMarqueeView)
    public SimpleMarqueeView<String> mSimpleMarqueeView;
    @BindView(R.id.trend_detail_tv_follow)
    public ImageView mTrendDetailTvFollow;
    /**
     * Starts as the plain post text and is replaced by a spanned version when the post is a voice
     * post or has a topic or keyword.
     */
    @BindView(R.id.trend_detail_tv_content)
    public TextView mTrendDetailTvContent;

    /**
     * The four tab containers below are click targets in onViewClicked that switch the list to
     * their tab; the listen tab is shown only for voice posts.
     */
    @BindView(R.id.layout_discuss)
    public FrameLayout mLayoutDiscuss;
    @BindView(R.id.layout_gift)
    public FrameLayout mLayoutGift;
    @BindView(R.id.layout_share)
    public FrameLayout mLayoutShare;
    @BindView(R.id.layout_like)
    public FrameLayout mLayoutLike;
    @BindView(R.id.layout_listen)
    public FrameLayout mLayoutListen;
    /**
     * Action button over the list: visible on the like and gift tabs only, where it either likes
     * the post or opens the gift shop.
     */
    @BindView(R.id.iv_do_more)
    public ImageView mIvDoMore;
    /**
     * Shown by bindDetail when the post's dynamicStatus equals 1 and hidden otherwise.
     */
    @BindView(R.id.iv_shenhe)
    public ImageView mIvShenhe;
    /**
     * One of these four arrows is made visible by bindDetail to mark the current tab; the rest are
     * set INVISIBLE so the row keeps its layout.
     */
    @BindView(R.id.iv_discuss_arrow)
    public ImageView mIvDiscussArrow;
    @BindView(R.id.iv_gift_arrow)
    public ImageView mIvGiftArrow;
    @BindView(R.id.iv_listen_arrow)
    public ImageView mIvListenArrow;
    @BindView(R.id.iv_like_arrow)
    public ImageView mIvLikeArrow;

    /**
     * Counter labels are written through setCountText, which shrinks the font for strings longer
     * than three characters.
     */
    @BindView(R.id.item_trend_discuss_num)
    public TextView mItemTrendDiscussNum;
    @BindView(R.id.item_trend_like_num)
    public TextView mItemTrendLikeNum;
    @BindView(R.id.item_trend_gift_num)
    public TextView mItemTrendGiftNum;
    @BindView(R.id.item_trend_share_num)
    public TextView mItemTrendShareNum;
    @BindView(R.id.item_trend_watch_num)
    public TextView mItemTrendWatchNum;
    @BindView(R.id.item_trend_listen_num)
    public TextView mItemTrendListenNum;

    /**
     * The divider, send button and text field form the text-input mode; the voice toggle swaps
     * them for mBtnVoiceInput and back.
     */
    @BindView(R.id.trend_line)
    public View mTrendLine;
    @BindView(R.id.trend_tv_send)
    public TextView mTrendTvSend;
    @BindView(R.id.iv_trend_voice_text)
    public ImageView mIvVoiceText;
    @BindView(R.id.trend_edit)
    public EditText mTrendEdit;

    /**
     * One list shared by all four tabs; switchTab sets the adapter of the chosen tab on it each
     * time.
     */
    @BindView(R.id.trend_detail_recycler)
    public RecyclerView mTrendDetailRecycler;
    /**
     * Lays out the post's photos for non-voice posts; hidden when the post is a voice post.
     */
    @BindView(R.id.trend_detail_recycler_pic)
    public DynamicPhotosView mTrendDetailRecyclerPic;

    //礼物火箭相关
    @BindView(R.id.layout_rocket)
    public RelativeLayout mLayoutRocket;
    /**
     * Holds the gift notice sentence; its position and size also set where positionGiftRounds
     * places the round images.
     */
    @BindView(R.id.tv_gift_content)
    public TextView mTvGiftContent;
    /**
     * The round and gift images are placed by positionGiftRounds along a line from rawX toward the
     * right edge of the gift text; the OnRocket copies sit at the same spot and are the ones shown
     * while hideRocket slides the banner out.
     */
    @BindView(R.id.iv_round1)
    public ImageView mIvRound1;
    @BindView(R.id.iv_round2)
    public ImageView mIvRound2;
    @BindView(R.id.iv_round3)
    public ImageView mIvRound3;
    @BindView(R.id.iv_round4)
    public ImageView mIvRound4;
    @BindView(R.id.iv_round4_on_racket)
    public ImageView mIvRound4OnRocket;
    @BindView(R.id.iv_rocket)
    public ImageView mIvRocket;
    @BindView(R.id.iv_gift_anim)
    public ImageView mIvGiftAnim;
    @BindView(R.id.iv_gift_anim_on_racket)
    public ImageView mIvGiftAnimOnRocket;
    @BindView(R.id.layout_edit)
    public LinearLayout mLayoutEdit;

    @BindView(R.id.layout_container)
    public LinearLayout mLayoutContainer;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    /**
     * Shown together with the rocket layout by showRocket and given the same top margin.
     */
    @BindView(R.id.fl_gift)
    public FrameLayout mFlGift;
    /**
     * Hold-to-talk button; its touches go to onVoiceTouch once initVoiceInput has run for a voice
     * post.
     */
    @BindView(R.id.btn_audio_input_toggle)
    public Button mBtnVoiceInput;
    @BindView(R.id.iv_listen)
    public ImageView mIvListen;
    /**
     * Given a fixed 102dp height for voice posts and wrap-content height for photo posts by
     * bindDetail.
     */
    @BindView(R.id.layout_content)
    public FrameLayout mLayoutContent;
    @BindView(R.id.audio_view)
    public AudioPlayerView mAudioPlayerView;
    /**
     * Re-initialised in each onResume.
     */
    @BindView(R.id.top_audio_view)
    public AudioTopView mTopAudioView;
    @BindView(R.id.iv_like)
    public ImageView mIvLike;
    @BindView(R.id.tv_discuss)
    public TextView mTvDiscuss;
    @BindView(R.id.iv_discuss)
    public ImageView mIvDiscuss;
    @BindView(R.id.iv_gift)
    public ImageView mIvGift;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.iv_watch)
    public ImageView mIvWatch;
    /**
     * Message codes for TrendDetailHandler; each loader removes its own code before posting it
     * again, so at most one delayed poll per code waits on the current handler.
     */
    private static final int MSG_NOTICE_BOARD = 10000;
    private static final int MSG_GIFT_NOTICE = 20000;
    /**
     * Delay before the next notice board or gift notice poll after a result, an empty result or an
     * error.
     */
    private static final long NOTICE_DELAY_MS = 5000;
    /**
     * Duration used only by animateRound3; the other round animations take a third of the gift's
     * showTime.
     */
    public static final int ANIM_DURATION_LONG = 2000;

    /**
     * Id of the shown post, read from the "dynamicId" extra and saved across instance state; every
     * request here uses it, and notice clicks compare against it to avoid reopening the same post.
     */
    public int dynamicId;
    /**
     * Latest detail from the server; null until the first fetch returns, which is why switchTab
     * fetches and returns when it is null.
     */
    private TrendDetailData trendDetail;

    /**
     * The adapter now set on mTrendDetailRecycler; switchTab reassigns it on each tab change.
     */
    private BaseQuickAdapter currentAdapter;
    public TrendDetailDiscussAdapter discussAdapter;

    public TrendDetailLikeAdapter likeAdapter;

    public TrendDetailGiftAdapter giftAdapter;

    public TrendDetailListenAdapter listenAdapter;
    /**
     * Paging cursors, one per tab: each holds the id of the last row loaded for that tab and is
     * sent as the starting point of the next page.
     */
    private int lastReviewId;
    private int lastLikeId;

    private int lastGiftId, lastListenId;
    /**
     * True until the first switchTab finishes; that first call starts both polls, and onResume
     * only refreshes once it is false.
     */
    private boolean firstLoad = true;

    /**
     * Backing list for the marquee; cleared and refilled with two copies of the current notice on
     * each notice board result.
     */
    private ArrayList<String> marqueeItems = new ArrayList<>();
    /**
     * The last notice board result, read by the marquee click listener at click time.
     */
    private DynamicNoticeBorad noticeBoard;
    /**
     * Horizontal start point for the gift round images, computed from the gift tab's position
     * after layout in bindDetail.
     */
    private int rawX;
    /**
     * The gift notice being animated; its showTime sets the animation durations and its ids drive
     * the banner's click targets, so it must be set before showGiftNotice runs.
     */
    private NoticeGift pendingGift;
    /**
     * Current tab code; set by switchTab, loadDetail, reloadTab and the tab clicks, and read by
     * bindDetail, the action button and load-more.
     */
    private int tabType;
    /**
     * Replaced on each full switchTab and set to null in onDestroy; the loaders check it for null
     * before scheduling the next poll.
     */
    private TrendDetailHandler handler;
    /**
     * Customer ids from the kefu_list array resource; a post author found here gets the
     * ic_guanfang badge beside the nickname.
     */
    private List<String> kefuIds;
    /**
     * The review last tapped for a reply; the send paths use its reviewId whenever the input hint
     * starts with the reply prefix.
     */
    private DynamicReviewsEntity replyTarget;
    /**
     * Y of the touch-down on the voice button, compared with later move events to arm or undo
     * cancelling.
     */
    private float touchStartY;
    /**
     * Upward slide distance in pixels, 70dp times screen density, that arms cancelling of a
     * recording.
     */
    private float slideThreshold;
    /**
     * Whether a slide has armed cancelling, so prepareCancel and undoCancel are each called once
     * per crossing.
     */
    private boolean voiceCancelled;
    private int pcmSize;//pcm大小
    private String pcmPath;//pcm路径
    private String mp3Path;//mp3路径

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_detail;
    }

    @Override
    public void initView2() {
        kefuIds = Arrays.asList(activity.getResources().getStringArray(R.array.kefu_list));
        //隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        // Falls back to the current field value, so a dynamicId restored by onCreate stays in
        // effect when the intent has no extra.
        dynamicId = intent.getIntExtra("dynamicId",dynamicId);
         // With no "type" extra this is 0, which matches none of the tab cases in switchTab or
         // bindDetail.
         tabType = intent.getIntExtra("type",0);
        // Binds PlayerService through the application's shared connection only when none is held
        // yet, so returning to this screen does not bind again.
        if (MsApplication.getPlayerService() == null) {
            Intent it = new Intent(activity.getApplicationContext(), PlayerService.class);
            activity.bindService(it, MsApplication.getPlayerConnection(), BIND_AUTO_CREATE);
        }
        mTvTitle.setText(getString(R.string.trend_detail));
        mTrendDetailRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        reloadTab(tabType);
        // A successful gift sent from elsewhere arrives on RxBus and refetches the detail for
        // whatever tab is current, so gift counts and lists update.
        addDisposable(RxBus.getInstance().toObservable(SendGiftSuccessData.class)
            .subscribeWith(new LoadingSubscriber<SendGiftSuccessData>() {
                @Override
                public void onNext(SendGiftSuccessData o) {
                    //刷新tab
                    loadDetailForTab(TrendDetailActivity.this,getTabType(TrendDetailActivity.this));
                }
            }));
        // 监听软键盘高度
        ViewUtils.registerKeyboardListener(activity, new ViewUtils.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                Log.d(TAG, "height = " + height);
            }
        });
        //添加要统计的动态pv
        ArrayList<Integer> list = new ArrayList<>();
        list.add(dynamicId);
        addDisposable(dataManager.addDynamicPageView(list)
            .compose(RxSchedulers.applyNoError())
            .compose(RxSchedulers.applyMain())
            .subscribeWith(new LoadingSubscriber<DynamicPageView>() {
                @Override
                public void onNext(DynamicPageView dynamicPageView) {

                }
            }));
        mTrendEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Limits the comment field to MAX_COMMENT_LENGTH characters by cutting the text after each
     * change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting 150 characters shows the toast, keeps the first 140 and puts the
            // cursor at 140; the setText call fires this method again, but the length is then 140
            // and the branch does not run, so there is no loop.
            if(s.length() > MAX_COMMENT_LENGTH) {
                ToastUtil.showTextShort("您的输入超过了字数限制");
                String content = s.toString().substring(0, MAX_COMMENT_LENGTH);
                mTrendEdit.setText(content);
                mTrendEdit.setSelection(MAX_COMMENT_LENGTH);
            }
        }
    };
    private static final int MAX_COMMENT_LENGTH = 140;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicReviewsEntity item = (DynamicReviewsEntity)adapter.getData().get(position);
        switch (view.getId()){
            case R.id.iv_discuss:
            case R.id.tv_discuss:
                // A selection start or end other than -1 means the user is selecting the review
                // text, so the tap is not treated as a reply.
                if (view.getId() == R.id.tv_discuss && (((TextView) view).getSelectionStart() != -1 || ((TextView) view).getSelectionEnd() != -1)) {
                    break;
                }
                // Scrolls to the index stored in the item's position field, then opens the input
                // with a "回复:" hint plus the nickname, which is the prefix the send paths test to
                // choose a reply.
                if (mTrendDetailRecycler != null) {
                    mTrendDetailRecycler.smoothScrollToPosition(item.position);
                }
                focusEdit("回复:" + item.customerInfo.nickName);
                // Stored now, while focusEdit applies the hint after a 300 ms delay; both are in
                // place before the user can send.
                replyTarget = item;
                break;
            case R.id.iv_photo:
            case R.id.tv_nickname:
                CustomerInfoActivity.start(activity, "" + item.customerInfo.customerId, false);
                break;
            case R.id.trend_rc_img:
                // Acts as a toggle: tapping the clip that is playing only stops it, tapping
                // another stops the current one and plays the new one, and with nothing playing it
                // just plays.
                boolean playing = AudioPlayManager.getInstance().isPlaying();
                String voiceUrl = discussAdapter.getItem(position).reviewVoiceUrl;
                if(playing) {
                    // The playing URI is read before stop() so it can be compared with the tapped
                    // clip's URL.
                    String playingUrl = AudioPlayManager.getInstance().getUri().toString();
                    AudioPlayManager.getInstance().stop();
                    // 点击的是正在播放的，直接break
                    if(voiceUrl.equals(playingUrl)) {
                        break;
                    } else {
                        // The selected position marks which row shows as playing;
                        // notifyDataSetChanged redraws the rows with it.
                        discussAdapter.setSelectedPosition(position);
                        AudioPlayManager.getInstance().play(activity, Uri.parse("" + voiceUrl), TrendDetailActivity.this);
                        discussAdapter.notifyDataSetChanged();
                    }
                } else {
                    discussAdapter.setSelectedPosition(position);
                    AudioPlayManager.getInstance().play(activity, Uri.parse("" + voiceUrl), TrendDetailActivity.this);
                    discussAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onStart(Uri uri) {
        if(discussAdapter != null) {
            discussAdapter.setSelectedPosition(-1);
            discussAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop(Uri uri) {
        // Assumes the player service is bound; it is bound in initView2 when absent, but
        // onStop dereferences it without a null check.
        MsApplication.getPlayerService().stop();
    }

    @Override
    public void onComplete(Uri uri) {
        if(discussAdapter != null) {
            discussAdapter.setSelectedPosition(-1);
            discussAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner handler that turns queued poll messages into loadNoticeBoard and loadGiftNotice calls;
     * each loader posts the next message itself, so the two polls keep going until the messages
     * are removed.
     */
    public class TrendDetailHandler extends Handler {
        /**
         * Holds the context passed in; handleMessage calls the loaders through the enclosing
         * activity instead.
         */
        public WeakReference<Context> contextRef;

        public TrendDetailHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTICE_BOARD://公告
                    loadNoticeBoardStatic(TrendDetailActivity.this);
                    break;
                case MSG_GIFT_NOTICE://礼物
                    loadGiftNoticeStatic(TrendDetailActivity.this);
                    break;
            }
        }
    }
    /**
     * Static bridges called from the handler; each just forwards to the matching private loader.
     */
    public static void loadNoticeBoardStatic(TrendDetailActivity activity) {
        activity.loadNoticeBoard();
    }

    public static void loadGiftNoticeStatic(TrendDetailActivity activity) {
        activity.loadGiftNotice();
    }

    private void loadNoticeBoard() {
        // Fetches the current notice, writes it into the marquee with customer ids swapped for
        // remarks or nicknames, and schedules the next fetch after NOTICE_DELAY_MS on success and
        // on error.
        addDisposable(dataManager.getDynamicNoticeBoard()
            .compose(RxSchedulers.applyNoError())
            .compose(RxSchedulers.applyMain())
            .subscribeWith(new LoadingSubscriber<DynamicNoticeBorad>() {
                @Override
                public void onNext(DynamicNoticeBorad dynamicNoticeBorad) {
                    if (dynamicNoticeBorad != null) {
                        noticeBoard = dynamicNoticeBorad;
                        mSimpleMarqueeView.setVisibility(View.VISIBLE);
                        //处理备注
                        String remarkString = dynamicNoticeBorad.data;
                        MarkName fromCustomerRemark = DataManager.getInstance().getMarkName(dynamicNoticeBorad.fromCustomerId);
                        String remarkString1;
                        if (fromCustomerRemark != null) {
                            // Example: text "A1 gave B2" with a remark "Mum" saved for A1 becomes
                            // "Mum gave B2"; then B2 without a remark is replaced by its nickname.
                            remarkString1 = remarkString.replace(dynamicNoticeBorad.fromCustomerId, fromCustomerRemark.remark);
                        } else {
                            remarkString1 = remarkString.replace(dynamicNoticeBorad.fromCustomerId, dynamicNoticeBorad.fromCustomerNickname);
                        }
                        MarkName toCustomerRemark = DataManager.getInstance().getMarkName(dynamicNoticeBorad.toCustomerId);
                        if (toCustomerRemark != null) {
                            remarkString = remarkString1.replace(dynamicNoticeBorad.toCustomerId, toCustomerRemark.remark);
                        } else {
                            remarkString = remarkString1.replace(dynamicNoticeBorad.toCustomerId, dynamicNoticeBorad.toCustomerNickname);
                        }
                        // Flipping is stopped before the factory is replaced and started again
                        // after, so the marquee shows the new text.
                        mSimpleMarqueeView.stopFlipping();
                        marqueeItems.clear();
                        // The same string is added twice, so the marquee flips between two
                        // identical items.
                        marqueeItems.add(remarkString);
                        marqueeItems.add(remarkString);
                        MarqueeFactory marqueeFactory = new SimpleMF<>(activity);
                        marqueeFactory.setData(marqueeItems);
                        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
                        mSimpleMarqueeView.startFlipping();
                        mSimpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
                            @Override
                            public void onItemClickListener(TextView textView, String item, int position) {
                                // Reads the noticeBoard field at click time, so the newest notice
                                // decides the target; a notice about this same post does nothing.
                                if (noticeBoard.dynamicId == dynamicId) {
                                    return;
                                }
                                //切换跳转
                                TrendDetailActivity.startTrendDetail(activity, noticeBoard.dynamicId,TAB_DISCUSS);
                            }
                        });
                    }
                    // Runs after a null result too, so polling continues when there is no notice.
                    if (handler != null) {
                        handler.removeMessages(MSG_NOTICE_BOARD);
                        handler.sendEmptyMessageDelayed(MSG_NOTICE_BOARD, NOTICE_DELAY_MS);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (handler != null) {
                        handler.removeMessages(MSG_NOTICE_BOARD);
                        handler.sendEmptyMessageDelayed(MSG_NOTICE_BOARD, NOTICE_DELAY_MS);
                    }
                }
            }));
    }


    private void loadGiftNotice() {
        // Fetches the latest gift notice; a gift already shown, or no notice, schedules another
        // poll after NOTICE_DELAY_MS, while a new one is stored in pendingGift and animated.
        addDisposable(dataManager.getDynamicGiftNotice()
            .compose(RxSchedulers.applyNoError())
            .compose(RxSchedulers.applyMain())
            .subscribeWith(new LoadingSubscriber<NoticeGift>() {

                @Override
                public void onNext(NoticeGift noticeGift) {
                    if (noticeGift != null) {
                        // hideRocket stores the last animated giftTradeId under "GIFT_NOTICE"; 0
                        // is the default before any gift has been stored.
                        int giftNotice = PreferenceUtils.getInt("GIFT_NOTICE", 0);
                        if (giftNotice != 0 && giftNotice == noticeGift.giftTradeId) {
                            if (handler != null) {
                                handler.removeMessages(MSG_GIFT_NOTICE);
                                handler.sendEmptyMessageDelayed(MSG_GIFT_NOTICE, NOTICE_DELAY_MS);
                            }
                        } else {
                            // No poll is scheduled on this branch; hideRocket posts the next poll
                            // right away when the banner animation ends.
                            pendingGift = noticeGift;
                            showGiftNotice(noticeGift);
                        }
                    } else {
                        if (handler != null) {
                            handler.removeMessages(MSG_GIFT_NOTICE);
                            handler.sendEmptyMessageDelayed(MSG_GIFT_NOTICE, NOTICE_DELAY_MS);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (handler != null) {
                        handler.removeMessages(MSG_GIFT_NOTICE);
                        handler.sendEmptyMessageDelayed(MSG_GIFT_NOTICE, NOTICE_DELAY_MS);
                    }
                }
            }));
    }

    public void switchTab(int tab) {
        // Shows the given tab from the cached trendDetail, creating the tab's adapter the first
        // time and reusing it with fresh data afterwards.
        tabType = tab;
        // Without a detail yet, loadDetail fetches it and calls this method again with the same
        // tab once it arrives.
        if (trendDetail == null) {
            loadDetail(tab);
            return;
        }
        switch (tab) {
            case TAB_DISCUSS:
                mIvDoMore.setVisibility(View.GONE);
                // First visit: the adapter is built on the review list, the cursor is taken from
                // the last review, and load-more is enabled only when the first page has rows,
                // since an empty page leaves no cursor.
                if (discussAdapter == null) {
                    discussAdapter = new TrendDetailDiscussAdapter(R.layout.item_trend_detail,
                        trendDetail.dynamicReviews, mTrendEdit);
                    discussAdapter.setOnItemChildClickListener(this);
                    if (trendDetail.dynamicReviews.size() > 0) {
                        int size = trendDetail.dynamicReviews.size();
                        DynamicReviewsEntity dynamicReviewsEntity = trendDetail.dynamicReviews.get(size - 1);
                        lastReviewId = dynamicReviewsEntity.reviewId;
                        discussAdapter.setEnableLoadMore(true);
                        discussAdapter.setOnLoadMoreListener(this, mTrendDetailRecycler);
                    }
                } else {
                    // Later visits replace the adapter's data with the freshly fetched list and
                    // move the cursor to its last row; an empty list leaves the cursor where it
                    // was.
                    discussAdapter.setNewData(trendDetail.dynamicReviews);
                    if (trendDetail.dynamicReviews.size() > 0) {
                        int size = trendDetail.dynamicReviews.size();
                        lastReviewId = trendDetail.dynamicReviews.get(size - 1).reviewId;
                    }
                }
                currentAdapter = discussAdapter;
                break;
            case TAB_LIKE:
                // The action button shows a like icon here; in onViewClicked it likes the post
                // when this tab is current.
                mIvDoMore.setVisibility(View.VISIBLE);
                mIvDoMore.setImageResource(R.drawable.ic_trend_big_like);
                if (likeAdapter == null) {
                    likeAdapter = new TrendDetailLikeAdapter(R.layout.item_trend_detail, trendDetail.dynamicLikeItems);
                    likeAdapter.setOnItemChildClickListener(this);
                    // Example: ten like rows whose last has dynamicLikeId 88 set lastLikeId to 88,
                    // and the next page is requested from 88.
                    int size = trendDetail.dynamicLikeItems.size();
                    if (size > 0) {
                        TrendDetailData.DynamicLikeItemsEntity dynamicLikeItemsEntity = trendDetail.dynamicLikeItems.get(size - 1);
                        lastLikeId = dynamicLikeItemsEntity.dynamicLikeId;
                        likeAdapter.setEnableLoadMore(true);
                        likeAdapter.setOnLoadMoreListener(this, mTrendDetailRecycler);
                    }
                } else {
                    likeAdapter.setNewData(trendDetail.dynamicLikeItems);
                    if (trendDetail.dynamicLikeItems.size() > 0) {
                        int size1 = trendDetail.dynamicLikeItems.size();
                        TrendDetailData.DynamicLikeItemsEntity dynamicLikeItemsEntity = trendDetail.dynamicLikeItems.get(size1 - 1);
                        lastLikeId = dynamicLikeItemsEntity.dynamicLikeId;
                    }
                }
                currentAdapter = likeAdapter;
                break;
            case TAB_GIFT:
                // On the gift tab the action button shows a gift icon and opens the gift shop.
                mIvDoMore.setVisibility(View.VISIBLE);
                mIvDoMore.setImageResource(R.drawable.ic_trend_gift_big);
                if (giftAdapter == null) {
                    // The gift tab also guards against missing gift data: it fetches the detail
                    // and returns early, and loadDetail calls switchTab again with the same tab
                    // once the data arrives.
                    if(trendDetail == null || trendDetail.dynamicGifts == null) {
                        loadDetail(tabType);
                        return;
                    }
                    giftAdapter = new TrendDetailGiftAdapter(R.layout.item_trend_detail, trendDetail);
                    giftAdapter.setOnItemChildClickListener(this);
                    if (trendDetail.dynamicGifts.size() > 0) {
                        int size = trendDetail.dynamicGifts.size();
                        TrendDetailData.DynamicGiftsEntity dynamicGiftsEntity = trendDetail.dynamicGifts.get(size - 1);
                        lastGiftId = dynamicGiftsEntity.dynamicGiftId;
                        giftAdapter.setEnableLoadMore(true);
                        giftAdapter.setOnLoadMoreListener(this, mTrendDetailRecycler);
                    }
                } else {
                    giftAdapter.setNewData(trendDetail.dynamicGifts);
                    if (trendDetail.dynamicGifts.size() > 0) {
                        int size = trendDetail.dynamicGifts.size();
                        TrendDetailData.DynamicGiftsEntity dynamicGiftsEntity = trendDetail.dynamicGifts.get(size - 1);
                        lastGiftId = dynamicGiftsEntity.dynamicGiftId;
                    }
                }
                currentAdapter = giftAdapter;
                break;
            case TAB_LISTEN:
                // The listen adapter takes the whole detail and the activity rather than just the
                // list.
                mIvDoMore.setVisibility(View.GONE);
                if (listenAdapter == null) {
                    listenAdapter = new TrendDetailListenAdapter(this, R.layout.item_trend_detail, trendDetail);
                    listenAdapter.setOnItemChildClickListener(this);
                    // Cursor for listen rows comes from dynamicVoiceListId of the last row.
                    if (trendDetail.dynamicVoiceListenList.size() > 0) {
                        int size = trendDetail.dynamicVoiceListenList.size();
                        TrendDetailData.DynamicListenItemsEntity dynamicListenItemsEntity = trendDetail.dynamicVoiceListenList.get(size - 1);
                        lastListenId = dynamicListenItemsEntity.dynamicVoiceListId;
                        listenAdapter.setEnableLoadMore(true);
                        listenAdapter.setOnLoadMoreListener(this, mTrendDetailRecycler);
                    }
                } else {
                    listenAdapter.setNewData(trendDetail.dynamicVoiceListenList);
                    if (trendDetail.dynamicVoiceListenList.size() > 0) {
                        int size = trendDetail.dynamicVoiceListenList.size();
                        TrendDetailData.DynamicListenItemsEntity dynamicListenItemsEntity = trendDetail.dynamicVoiceListenList.get(size - 1);
                        lastListenId = dynamicListenItemsEntity.dynamicVoiceListId;
                    }
                }
                currentAdapter = listenAdapter;
                break;
        }
        // bindDetail and setAdapter run after the tab branch so the header and list always reflect
        // the trendDetail just chosen; the check at the top keeps trendDetail non-null here.
        bindDetail(trendDetail);
        mTrendDetailRecycler.setAdapter(currentAdapter);
        currentAdapter.notifyDataSetChanged();
        //出现公告和礼物广告
        handler = new TrendDetailHandler(activity);
        if (firstLoad) {
            handler.removeMessages(MSG_GIFT_NOTICE);
            handler.removeMessages(MSG_NOTICE_BOARD);
            handler.sendEmptyMessage(MSG_NOTICE_BOARD);
            handler.sendEmptyMessage(MSG_GIFT_NOTICE);
        }
        firstLoad = false;
    }

    private void initVoiceInput() {
        // Registers this activity for recording callbacks and the voice button's touches, and sets
        // the slide-to-cancel threshold; bindDetail calls it only for voice posts.
        VoiceInputManager.getInstance().setListener(this);
        mBtnVoiceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (onVoiceTouch(view, event)) ;
                // Returning false lets the button keep its own touch handling alongside
                // onVoiceTouch.
                return false;
            }
        });
        mIvVoiceText.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 3.0 the threshold is 210 pixels of upward movement.
        slideThreshold = 70.f * density;
    }

    private boolean onVoiceTouch(View view, MotionEvent event) {
        // Press: stop other audio, prepare the MP3 encoder with this activity as its done
        // callback, then start recording if permission is held and the audio mode is normal.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if(MsApplication.getPlayerService() != null) {
                MsApplication.getPlayerService().stop();
            }
            // Marks that the encoder was set up, so onDestroy releases it.
            recording = true;
            Mp3EncoderWrap.newInstance().createEncoder();
            Mp3EncoderWrap.newInstance().registerCallback(this);
            // Mono input, 16000 passed for both sample-rate arguments, bitrate 128, quality 3 and
            // encoder mode 7, taken from the constants near the end of the class.
            Mp3EncoderWrap.newInstance().initMp3Encoder(CHANNEL_MONO, AUDIO_SAMPLE_RATE,
                    AUDIO_SAMPLE_RATE, MP3_BITRATE, MP3_QUALITY, MP3_ENCODER_MODE);

            String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};

            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stop();
            }

            // Without RECORD_AUDIO it asks with request code 100 and returns without recording;
            // the user presses again after granting.
            if(!PermissionUtils.hasPermissions(this, perms)) {
                PermissionUtils.requestPermissions(this, perms, 100);
                return true;
            } else {
                // If the audio mode is not normal (checked by AudioPlayManager), recording is
                // refused with a toast.
                if(!AudioPlayManager.getInstance().isAudioModeNormal(this)) {
                    ToastUtil.showTextShort(getString(R.string.rc_voip_occupying));
                    return true;
                }
                VoiceInputManager.getInstance().startRecord(view.getRootView(), "");

                touchStartY = event.getY();
                voiceCancelled = false;
                Button btn = (Button) view;
                btn.setText(R.string.rc_audio_input_hover);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: pressing at y 800 with threshold 210 arms cancelling once y drops below 590
            // (800 minus 580 is 220, over 210); moving back to y 600 makes 600 minus 800 equal
            // -200, over -210, so it undoes.
            if (touchStartY - event.getY() > slideThreshold && !voiceCancelled) {
                VoiceInputManager.getInstance().prepareCancel();
                voiceCancelled = true;
                Button btn = (Button) view;
                btn.setText(R.string.rc_audio_input);
            } else if (event.getY() - touchStartY > -slideThreshold && voiceCancelled) {
                VoiceInputManager.getInstance().undoCancel();
                voiceCancelled = false;
                Button btn = (Button) view;
                btn.setText(R.string.rc_audio_input_hover);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            VoiceInputManager.getInstance().stopRecord();
            Button btn = (Button) view;
            btn.setText(R.string.rc_audio_input);
        }
        return false;
    }


    @Override
    public void onPlayClick(AudioData audioData, AudioPlayerView audioPlayerView) {
        String customerId = audioData.getCustomerId();
        if(customerId.equals(MsApplication.customerId)) {
            audioPlayerView.checkPermissionAndPlay();
            return;
        }
        // This local dynamicId comes from the clip data and shadows the field of the same name.
        int dynamicId = audioData.getDynamicId();
        addDisposable(dataManager.getVoiceListenHistory(dynamicId)
            .compose(RxSchedulers.applyNoError())
            .compose(RxSchedulers.applyMain())
            .subscribeWith(new LoadingSubscriber<DynamicAudioIsPay>(activity) {
                @Override
                public void onNext(DynamicAudioIsPay data) {
                    // result 1 plays at once, result 2 asks to confirm listening, and any other
                    // value does nothing.
                    int payStatus = data.result;
                    // 已旁听，获取音频进行播放
                    if(payStatus == 1) {
                        audioPlayerView.checkPermissionAndPlay();
                    } else if(payStatus == 2) { // 未旁听
                        confirmListen(audioData, audioPlayerView);
                    }
                }
            }));
    }

    private void confirmListen(final AudioData audioData, final AudioPlayerView audioPlayerView) {
        // Two-button dialog: yes goes on to checkListenPay with this dialog so it can be closed on
        // success; no just closes it.
        DialogUtils.showCustomDialogResTwoButtons(activity, R.string.listene_audio_tips, R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkListenPay(dialog, audioData, audioPlayerView);
            }
        }, R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消则关掉弹窗
                dialog.dismiss();
            }
        });
    }

    private void checkListenPay(final DialogInterface dialog, AudioData audioData, final AudioPlayerView audioPlayerView) {
        // Requests to listen to the clip; on success closes the dialog, plays, and reloads the
        // listen tab after 500 ms so the new listener shows up.
        addDisposable(dataManager.getVoiceListen(audioData.getDynamicId())
            .compose(RxSchedulers.applyNoError())
            .compose(RxSchedulers.applyMain())
            .subscribeWith(new LoadingSubscriber<DynamicListenerBean>(activity) {

                @Override
                public void onNext(DynamicListenerBean dynamicListenerBean) {
                    dialog.dismiss();
                    audioPlayerView.checkPermissionAndPlay();
                    audioPlayerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // reloadTab sets tabType to TAB_LISTEN, so the list switches to
                            // listeners even if another tab was open.
                            reloadTab(TAB_LISTEN);
                        }
                    }, 500);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // The error code picks the reply: 0 shows the message as a toast, 5001 offers
                    // a recharge dialog, and any other code shows the message with a single
                    // confirm button.
                    int error = e.getCode();
                    String message = e.getDisplayMessage();
                    if(error == 0) {
                        ToastUtil.showTextShort(message);
                    } else if(error == 5001) {
                        DialogUtils.showCustomDialogTwoButtons(activity, message,
                                activity.getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                                    // This dialog parameter shadows the outer one passed into
                                    // checkListenPay; only this recharge dialog is closed here.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SystemUtils.openRecharge(activity);
                                        dialog.dismiss();
                                    }
                                }, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        DialogUtils.showCustomDialog(activity, message, activity.getText(R.string.ensure),
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }));
    }

    private void loadReviews() {
        // Fetches the next page of reviews after lastReviewId, applies local remarks to names,
        // appends it, and moves the cursor to the last review received.
        addDisposable(dataManager.getDynamicReviews(dynamicId, lastReviewId, PAGE_SIZE)
            .compose(RxSchedulers.applyIo())
            .compose(RxSchedulers.applyMain())
            .map(RemarkUtils.dynamicReviewsRemarkFunction())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<DynamicReviewsBean>() {
                @Override
                public void onNext(DynamicReviewsBean dynamicReviewsBean) {
                    // A page arriving before the adapter exists is dropped.
                    if (discussAdapter != null) {
                        List<DynamicReviewsEntity> dynamicReviewDtos = dynamicReviewsBean.dynamicReviewDtos;
                        discussAdapter.addData(dynamicReviewDtos);
                        discussAdapter.notifyDataSetChanged();
                        int size = dynamicReviewDtos.size();
                        // An empty page ends load-more for the tab; a non-empty one completes this
                        // load and moves the cursor, e.g. a page ending with reviewId 42 makes the
                        // next request start from 42.
                        if (0 == size) {
                            discussAdapter.loadMoreEnd();
                        } else {
                            discussAdapter.loadMoreComplete();
                            lastReviewId = dynamicReviewDtos.get(size - 1).reviewId;
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Marks the load as failed so the adapter can offer a retry.
                    discussAdapter.loadMoreFail();
                }
            }));
    }

    private void loadLikes() {
        // Same paging as loadReviews for the like list, with lastLikeId as cursor; here the remark
        // map runs before the main-thread transformer.
        addDisposable(dataManager.getLikeList(dynamicId, lastLikeId, PAGE_SIZE)
            .compose(RxSchedulers.applyIo())
            .map(RemarkUtils.dynamicLikeRemarkFunction())
            .compose(RxSchedulers.applyMain())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<DynamicLikeBean>() {
                @Override
                public void onNext(DynamicLikeBean dynamicLikeBean) {
                    if (likeAdapter != null) {
                        List<TrendDetailData.DynamicLikeItemsEntity> dynamicLikeItems = dynamicLikeBean.dynamicLikeItemList;
                        likeAdapter.addData(dynamicLikeItems);
                        likeAdapter.notifyDataSetChanged();
                        int size = dynamicLikeItems.size();
                        if (0 == size) {
                            likeAdapter.loadMoreEnd();
                        } else {
                            likeAdapter.loadMoreComplete();
                            lastLikeId = dynamicLikeItems.get(size - 1).dynamicLikeId;
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Load failure reported to the like adapter so another load can be requested.
                    likeAdapter.loadMoreFail();
                }
            }));

    }

    private void loadGifts() {
        // Pages gift rows after lastGiftId and advances it to the last dynamicGiftId received.
        addDisposable(dataManager.getDynamicGiftList(dynamicId, lastGiftId, PAGE_SIZE)
            .compose(RxSchedulers.applyIo())
            .map(RemarkUtils.dynamicGiftRemarkFunction())
            .compose(RxSchedulers.applyMain())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<DynamicGiftBean>() {
                @Override
                public void onNext(DynamicGiftBean dynamicGiftBean) {
                    if (giftAdapter != null) {
                        List<TrendDetailData.DynamicGiftsEntity> dynamicGifts = dynamicGiftBean.dynamicGiftResList;
                        giftAdapter.addData(dynamicGifts);
                        giftAdapter.notifyDataSetChanged();
                        int size = dynamicGifts.size();
                        if (0 == size) {
                            giftAdapter.loadMoreEnd();
                        } else {
                            giftAdapter.loadMoreComplete();
                            lastGiftId = dynamicGifts.get(size - 1).dynamicGiftId;
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    giftAdapter.loadMoreFail();
                }
            }));

    }

    private void loadListens() {
        // Pages listener rows after lastListenId and advances it to the last dynamicVoiceListId
        // received.
        addDisposable(dataManager.getVoiceListenList(dynamicId, lastListenId, PAGE_SIZE)
            .compose(RxSchedulers.applyIo())
            .compose(RxSchedulers.applyMain())
            .map(RemarkUtils.dynamicListenRemarkFunction())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<DynamicListenList>() {
                @Override
                public void onNext(DynamicListenList dynamicListenList) {
                    if (listenAdapter != null) {
                        List<TrendDetailData.DynamicListenItemsEntity> dynamicGifts = dynamicListenList.dynamicVoiceListenList;
                        listenAdapter.addData(dynamicGifts);
                        listenAdapter.notifyDataSetChanged();
                        int size = dynamicGifts.size();
                        if (0 == size) {
                            listenAdapter.loadMoreEnd();
                        } else {
                            listenAdapter.loadMoreComplete();
                            lastListenId = dynamicGifts.get(size - 1).dynamicVoiceListId;
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    listenAdapter.loadMoreFail();
                }
            }));
    }


    /**
     * 绑定数据
     *
     * @param detail
     */

    private void bindDetail(final TrendDetailData detail) {
        // Writes the header and media areas from the detail and marks the current tab; switchTab
        // calls this on each refresh, so every view it sets is overwritten each time.
        GlideImageLoader.loadCircleWithError(activity, detail.customerInfoDto.photo, R.drawable.ic_load_none, mTrendDetailIvPhoto.getIvPhoto());
        TrendCustomerInfoBean customerInfoDto = detail.customerInfoDto;
        VipInfoVO vipInfoVO = customerInfoDto.vipInfoVO;
        // A locally saved remark is shown in place of the nickname when present.
        mTrendDetailTvNickname.setText(TextUtils.isEmpty(customerInfoDto.remark) ? detail.customerInfoDto.nickName
                : detail.customerInfoDto.remark);
        // sex equal to 1 selects the boy colour, background and icon below; any other value
        // selects the girl ones.
        boolean boyNotGirl = 1 == detail.customerInfoDto.sex;
        // With VIP info, the pendant is set, and vipStatus 3 shows a level badge while any other
        // status resets it and colours the name by sex; without VIP info the name keeps its
        // current colour.
        if(vipInfoVO != null) {
            mTrendDetailIvPhoto.setPhotoPendant(vipInfoVO.avatarPendantUrl);
            if(vipInfoVO.vipStatus == 3) {
                VipUtils.showVipBadge(activity, mTrendDetailTvNickname, vipInfoVO.vipLevel);
            } else {
                VipUtils.resetVipBadge(activity, mTrendDetailTvNickname, R.color.main_text_black);
                mTrendDetailTvNickname.setTextColor(activity.getResources().getColor(boyNotGirl ? R.color.trend_discuss_nickname : R.color.age_girl_tv));
            }
        }
        if(kefuIds.contains("" + detail.customerInfoDto.customerId)) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without them the badge would have zero size.
            Drawable vip = activity.getResources().getDrawable(R.drawable.ic_guanfang);
            vip.setBounds(0, 0, vip.getMinimumWidth(), vip.getMinimumHeight());
            // The badge goes on the right; non-listed authors get all compound drawables cleared,
            // which also removes a badge left from an earlier bind.
            mTrendDetailTvNickname.setCompoundDrawables(null, null, vip, null);
        } else {
            mTrendDetailTvNickname.setCompoundDrawables(null, null, null, null);
        }
        mLayoutSexAndAge.setBackgroundResource(boyNotGirl ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg_girl);
        int age = detail.customerInfoDto.age;
        // Ages of 18 or below are shown as 18; e.g. 16 shows "18" and 25 shows "25".
        if (age > 18) {
            mTvAge.setText("" + age);
        } else {
            mTvAge.setText("18");
        }
        mIvSex.setImageResource(boyNotGirl ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        // createdDate is a string holding epoch time; a non-numeric value makes Long.parseLong
        // throw.
        mTrendDetailTvTime.setText(CommonUtils.formatTimeAgo(Long.parseLong(detail.createdDate)));
        String city;
        // A missing address or empty city falls back to a fixed placeholder text.
        if(detail.address != null && !TextUtils.isEmpty(detail.address.city)) {
            city = detail.address.city;
        } else {
            city = "未知";
        }
        mTrendDetailTvCity.setText(city);
        // Each counter goes through CommonUtils.formatCount and then setCountText, which shrinks
        // long results.
        String discuss = CommonUtils.formatCount(detail.reviewCount);
        setCountText(mItemTrendDiscussNum, discuss);
        String like = CommonUtils.formatCount(detail.likeCount);
        setCountText(mItemTrendLikeNum, like);
        String gift = CommonUtils.formatCount(detail.giftCount);
        setCountText(mItemTrendGiftNum, gift);
        setCountText(mItemTrendWatchNum, CommonUtils.formatCount(detail.pageViewCount));
        setCountText(mItemTrendShareNum, CommonUtils.formatCount(detail.shareCount));
        //点赞
        mIvLike.setImageResource(detail.likeMySelf ? R.drawable.ic_trend_like : R.drawable.ic_like_not);
        //关注
        mTrendDetailTvFollow.setImageResource(detail.followMySelf ? R.drawable.ic_has_followed : R.drawable.ic_follow);
        //审核
        if(1 == detail.dynamicStatus) {
            mIvShenhe.setVisibility(View.VISIBLE);
        } else {
            mIvShenhe.setVisibility(View.GONE);
        }
        // Plain text is set first; the branches below replace it with spanned text for voice posts
        // and posts with a topic or keyword.
        mTrendDetailTvContent.setText(detail.dynamicText);
        //判断是语音还是图片
        // dynamicType 为 2 时是语音动态
        boolean isVoice = detail.dynamicType == 2;
        if(isVoice) {
            setClickableContent(mTrendDetailTvContent, detail);
            initVoiceInput();
        } else {
            // A topic prefix coloured main blue opens the topic screen when tapped, followed by
            // two spaces and the text; when the post also has a keyword, the keyword branch below
            // replaces this text.
            if(detail.topicId > 0) {
                // 内容可点击
                mTrendDetailTvContent.setMovementMethod(TextLinkMovement.getInstance());
                // TextLinkMovement lets the span receive taps, and the transparent highlight keeps
                // the tapped span from showing a selection colour.
                mTrendDetailTvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

                ClickableSpan topicSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        TopicDetailActivity.launch(TrendDetailActivity.this.activity, detail.topicId);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                        .append(activity.getString(R.string.topic_area, detail.topicTitle))
                            .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                            .setClickSpan(topicSpan)
                        .append("  " + detail.dynamicText)
                        .create();
                mTrendDetailTvContent.setText(spannableStringBuilder);
            }
            // The keyword prefix opens KeyWordListActivity with the keyword's id and text.
            if(detail.keyWordId > 0) {
                // 内容可点击
                mTrendDetailTvContent.setMovementMethod(TextLinkMovement.getInstance());
                mTrendDetailTvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

                ClickableSpan keyWordSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        KeyWordListActivity.start(TrendDetailActivity.this.activity, detail.keyWordId, detail.keyWord);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                        .append(activity.getString(R.string.key_word_area, detail.keyWord))
                        .setClickSpan(keyWordSpan)
                        .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                        .append("  " + detail.dynamicText)
                        .create();
                mTrendDetailTvContent.setText(spannableStringBuilder);
            }
        }
        // 声音播放控件布局
        mAudioPlayerView.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        mTrendDetailRecyclerPic.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        if(isVoice) {
            mItemTrendListenNum.setText(String.valueOf(detail.listenVoiceCount));
        }
        mLayoutListen.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        if(isVoice) {
            // 声音控件内容
            mAudioPlayerView.setActivity(this);
            String uri = detail.voiceUrl;
            String photoUrl = TextUtils.isEmpty(detail.voiceBackgroudImageUrl) ?
                    ("" + detail.customerInfoDto.photo) : detail.voiceBackgroudImageUrl;
            int length = detail.voiceTime;
            int audioId = detail.dynamicId;
            String customerId = detail.customerInfoDto.customerId;
            AudioData audioData = new AudioData(uri, photoUrl, length, audioId, customerId);
            mAudioPlayerView.setAudioData(audioData)
                    .setOnPlayClickListener(this);

            // Voice posts get a fixed 102dp content area; photo posts wrap their content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DeviceUtil.dpToPx(102));
            mLayoutContent.setLayoutParams(layoutParams);
        } else {
            if(detail.imgUrl != null) {
                // Photo area width is the screen width minus 120dp; e.g. a 1080 px screen at
                // density 3 gives 720 px.
                int mWidth = (int) (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(120));
                mTrendDetailRecyclerPic.withPhotoUrls(detail.imgUrl.imgUrls)
                        .withContainerWidth(mWidth)
                        .withActivity(this)
                        .layoutPhotos();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutContent.setLayoutParams(layoutParams);
        }
        LogUtils2.debug(TAG, "mType = " + tabType);
        // Only the arrow of the current tab is VISIBLE; a tabType outside the four codes leaves
        // the arrows unchanged.
        switch (tabType) {
            case TAB_DISCUSS:
                mIvDiscussArrow.setVisibility(View.VISIBLE);
                mIvGiftArrow.setVisibility(View.INVISIBLE);
                mIvLikeArrow.setVisibility(View.INVISIBLE);
                mIvListenArrow.setVisibility(View.INVISIBLE);
                break;
            case TAB_LIKE:
                mIvDiscussArrow.setVisibility(View.INVISIBLE);
                mIvGiftArrow.setVisibility(View.INVISIBLE);
                mIvLikeArrow.setVisibility(View.VISIBLE);
                mIvListenArrow.setVisibility(View.INVISIBLE);
                break;
            case TAB_GIFT:
                mIvDiscussArrow.setVisibility(View.INVISIBLE);
                mIvGiftArrow.setVisibility(View.VISIBLE);
                mIvLikeArrow.setVisibility(View.INVISIBLE);
                mIvListenArrow.setVisibility(View.INVISIBLE);
                break;
            case TAB_LISTEN:
                mIvDiscussArrow.setVisibility(View.INVISIBLE);
                mIvGiftArrow.setVisibility(View.INVISIBLE);
                mIvLikeArrow.setVisibility(View.INVISIBLE);
                mIvListenArrow.setVisibility(View.VISIBLE);
                break;
        }
        // A one-shot layout listener: it removes itself after the first layout pass, then reads
        // positions that are only valid once laid out.
        mLayoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //取得的是父控件的宽度以及左边距
                rawX = mLayoutContainer.getLeft() + mLayoutGift.getLeft() + mLayoutGift.getWidth() / 2 - 10;
                LogUtils2.debug(TAG, "mRawX = " + rawX);
            }
        });
    }



    private void setClickableContent(TextView tvContent, final TrendDetailData detail) {
        // 内容可点击
        tvContent.setMovementMethod(TextLinkMovement.getInstance());
        tvContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        ClickableSpan audioSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TrendDetailActivity.this.activity.startActivity(new Intent(TrendDetailActivity.this.activity, AudioDynamicActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableStringBuilder;
        // With a keyword, both prefixes carry their own click span, so taps on each open a
        // different screen.
        if(detail.keyWordId > 0) {
            ClickableSpan keyWordSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    KeyWordListActivity.start(TrendDetailActivity.this.activity, detail.keyWordId, detail.keyWord);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder = new SpanUtils()
                    .append(activity.getString(R.string.audio_area))
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .setClickSpan(audioSpan)
                    .append(activity.getString(R.string.key_word_area, detail.keyWord))
                    .setClickSpan(keyWordSpan)
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .append("  " + detail.dynamicText)
                    .create();
        } else {
            spannableStringBuilder = new SpanUtils()
                    .append(activity.getString(R.string.audio_area))
                    .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                    .setClickSpan(audioSpan)
                    .append("  " + detail.dynamicText)
                    .create();
        }
        tvContent.setText(spannableStringBuilder);
    }

    private void setCountText(TextView textView, String count) {
        // Strings longer than three characters are drawn at 9sp, e.g. "1234" shrinks while "999"
        // keeps its size; nothing here sets the size back once shrunk.
        int length = count.length();
        if(length > 3) {
            textView.setTextSize(9);
        }
        textView.setText(count);
    }


    private void loadDetail(final int type) {
        // Fetches the detail, stores it and shows the given tab; it matches reloadTab except that
        // LoadingSubscriber is built without the activity.
        tabType = type;
        addDisposable(dataManager.getDynamicDetail(dynamicId)
            .compose(RxSchedulers.applyIo())
            .compose(RxSchedulers.applyMain())
            .map(RemarkUtils.trendDetailRemarkFunction())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<TrendDetailData>() {
                @Override
                public void onNext(TrendDetailData trendDetailData) {
                    trendDetail = trendDetailData;
                    switchTab(type);
                }
            }));
    }


    /**
     * Routes the header, tab, action, input and follow clicks bound by ButterKnife.
     */
    @OnClick({R.id.iv_shenhe, R.id.trend_detail_tv_nickname,
            R.id.trend_detail_iv_photo, R.id.trend_tv_send,
            R.id.trend_detail_tv_follow,
            R.id.layout_like, R.id.layout_share,
            R.id.layout_gift, R.id.tv_discuss,
            R.id.layout_listen, R.id.iv_do_more, R.id.layout_discuss,
            R.id.iv_trend_voice_text, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_gift:
                // switchTab also sets tabType, so assigning it here first gives the same result.
                tabType = TAB_GIFT;
                switchTab(TAB_GIFT);
                break;
            case R.id.layout_like:
                tabType = TAB_LIKE;
                switchTab(TAB_LIKE);
                break;
            case R.id.layout_discuss:
                tabType = TAB_DISCUSS;
                switchTab(TAB_DISCUSS);
                break;
            case R.id.layout_listen:
                tabType = TAB_LISTEN;
                switchTab(TAB_LISTEN);
                break;
            case R.id.layout_share:
                // Asks the server for a share link, then shares it with this activity as the
                // listener, which reports the outcome with the post id.
                addDisposable(dataManager.getDynamicShare(dynamicId)
                    .compose(RxSchedulers.applyNoError())
                    .compose(RxSchedulers.applyMain())
                    .subscribeWith(new LoadingSubscriber<DynamicShareBean>(activity) {
                        @Override
                        public void onNext(DynamicShareBean o) {
                            new ShareHelper(activity, o.url, true).shareWithListener(o.url, dynamicId, TrendDetailActivity.this);
                        }
                    }));
                break;
            case R.id.trend_detail_iv_photo:
            case R.id.trend_detail_tv_nickname:
                if(trendDetail != null && trendDetail.customerInfoDto != null) {
                    CustomerInfoActivity.start(activity,""+trendDetail.customerInfoDto.customerId,false);
                }
                break;
            case R.id.tv_discuss:
                focusEdit(getString(R.string.hint_edt_discuss));
                break;
            // The action depends on the current tab: like posts a like, gift opens the gift shop,
            // and on other tabs the button is hidden.
            case R.id.iv_do_more:

                Log.d(TAG, "mType = " + tabType);
                switch (tabType) {
                    case TAB_LIKE:
                        // After liking, names in the response get local remarks in place of
                        // nicknames, and the like tab is refetched so the list and counts reflect
                        // the like.
                        addDisposable(dataManager.likeDynamic(trendDetail.dynamicId)
                            .compose(RxSchedulers.applyIo())
                            .compose(RxSchedulers.applyMain())
                            .map(new Function<TrendLikeResponse, TrendLikeResponse>() {
                                @Override
                                public TrendLikeResponse apply(TrendLikeResponse response) throws Exception {
                                    if(response != null) {
                                        List<TrendLikeResponse.CustomerInfoDtoLikeEntity> customerInfoDtoLike = response.customerInfoDtoLike;
                                        if (customerInfoDtoLike != null) {
                                            for (TrendLikeResponse.CustomerInfoDtoLikeEntity entity : customerInfoDtoLike) {
                                                if (entity != null) {
                                                    int customerId = entity.customerId;
                                                    MarkName markName = DataManager.getInstance().getMarkName("" + customerId);
                                                    if (markName != null) {
                                                        entity.nickName = markName.remark;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return response;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new LoadingSubscriber<TrendLikeResponse>(activity) {
                                @Override
                                public void onNext(TrendLikeResponse likeData) {
                                    Log.d(TAG, "点赞");
                                    reloadTab(TAB_LIKE);

                                }
                            }));
                        break;
                    case TAB_GIFT:
                        if(trendDetail == null)return;
                        GiftShopActivity.launch(activity, trendDetail.dynamicId);
                        break;
                }
                break;
            // Toggles between text input and the hold-to-talk button, swapping the toggle icon;
            // switching to text refocuses the field and shows the keyboard.
            case R.id.iv_trend_voice_text:
                if (mTrendEdit.getVisibility() == View.VISIBLE) {
                    SystemUtils.hideKeyboard(mTrendEdit);
                    mTrendLine.setVisibility(View.GONE);
                    mTrendTvSend.setVisibility(View.GONE);
                    mTrendEdit.setVisibility(View.GONE);
                    mBtnVoiceInput.setVisibility(View.VISIBLE);
                    mIvVoiceText.setImageResource(R.drawable.rc_keyboard_selector);
                } else {
                    focusEdit("");
                    mTrendLine.setVisibility(View.VISIBLE);
                    mTrendTvSend.setVisibility(View.VISIBLE);
                    mTrendEdit.setVisibility(View.VISIBLE);
                    mBtnVoiceInput.setVisibility(View.GONE);
                    mIvVoiceText.setImageResource(R.drawable.rc_voice_toggle_selector);
                }
                break;
            case R.id.trend_tv_send:
                // Empty or whitespace-only input shows a toast and sends nothing.
                String content = mTrendEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    ToastUtil.showTextShort("请填写评论");
                    return;
                }
                DynamicReviewDto dynamicReviewDto;

                String hint = mTrendEdit.getHint().toString();
                // A hint starting with the reply prefix makes this a reply to replyTarget;
                // otherwise the review goes on the post with 0 as the parent. The fourth argument
                // is 1 here and 2 in the voice path.
                if(hint.startsWith("回复")) {
                    Log.d(TAG, "评论回复");
                    dynamicReviewDto = new DynamicReviewDto(trendDetail.dynamicId, 0, replyTarget.reviewId, 1, content);
                } else {
                    Log.d(TAG, "动态回复");
                    dynamicReviewDto = new DynamicReviewDto(trendDetail.dynamicId, 0, 0, 1, content);
                }
                Log.d(TAG, "dynamicReviewDto = " + dynamicReviewDto);
                //发送评论到服务器,并进行内容审核
                addDisposable(dataManager.saveDynamicReview(dynamicReviewDto)
                    .compose(RxSchedulers.applyNoError())
                    .compose(RxSchedulers.applyMain())
                    .subscribeWith(new LoadingSubscriber<Object>(activity) {
                        @Override
                        public void onNext(Object o) {
                            // On success the field is cleared and the discussion tab is refetched.
                            ToastUtil.showTextShort("评论审核中!");
                            mTrendEdit.setText("");
                            reloadTab(TAB_DISCUSS);
                        }
                    }));
                break;
            case R.id.trend_detail_tv_follow:

                if(trendDetail != null && trendDetail.customerInfoDto != null) {
                    // findViewById on the clicked view finds the view itself when the ids match,
                    // so this is the follow icon that was tapped.
                    final ImageView followIcon = (ImageView) view.findViewById(R.id.trend_detail_tv_follow);
                    if (!trendDetail.followMySelf) {
                        Log.d(TAG, activity.getString(R.string.follow));
                        //关注
                        addDisposable(dataManager.addFollow(MsApplication.customerId, String.valueOf(trendDetail.customerInfoDto.customerId))
                            .compose(RxSchedulers.applyNoError())
                            .compose(RxSchedulers.applyMain())
                            .subscribeWith(new LoadingSubscriber<Object>(activity) {

                                @Override
                                public void onNext(Object o) {
                                    // The icon and trendDetail.followMySelf change together, so
                                    // a second tap sends the opposite request.
                                    trendDetail.followMySelf = true;
                                    followIcon.setImageResource(R.drawable.ic_has_followed);
                                    // Posts a FollowTrendEvent on RxBus with the author id and new
                                    // state, for other subscribers.
                                    RxBus.getInstance().post(new FollowTrendEvent(trendDetail.customerInfoDto.customerId,true));
                                }
                            }));
                    } else {
                        Log.d(TAG, activity.getString(R.string.tx_cancel_focus));
                        //取消关注
                        addDisposable(dataManager.cancelFollow(MsApplication.customerId, String.valueOf(trendDetail.customerInfoDto.customerId))
                            .compose(RxSchedulers.applyNoError())
                            .compose(RxSchedulers.applyMain())
                            .subscribeWith(new LoadingSubscriber<Object>(activity) {
                                @Override
                                public void onNext(Object o) {
                                    trendDetail.followMySelf = false;
                                    followIcon.setImageResource(R.drawable.ic_follow);
                                    RxBus.getInstance().post(new FollowTrendEvent(trendDetail.customerInfoDto.customerId,false));
                                }
                            }));
                    }
                }
                break;

        }
    }


    public void focusEdit(final String hint) {
        // Waits 300 ms before focusing and showing the keyboard; an empty hint keeps the current
        // one, so toggling to text mode does not clear a reply hint.
        mTrendEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(hint)) {
                    mTrendEdit.setHint(hint);
                }
                mTrendEdit.requestFocus();
                ViewUtils.showSoftInput(getEditActivity(TrendDetailActivity.this));
            }
        }, 300);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeMessages(MSG_NOTICE_BOARD);
            handler.removeMessages(MSG_GIFT_NOTICE);
        }
    }

    // 语音是否点击了
    public boolean recording = false;
    @Override
    public void onRecordFinished(String pcmFile, int pcmLen) {
        pcmPath=pcmFile;
        pcmSize=pcmLen;
        mp3Path = pcmFile + ".mp3";
        int ret = Mp3EncoderWrap.newInstance().pcmfileConvertMP3file(pcmFile, mp3Path);
        if(ret == 0) {
           LogUtils2.info(mp3Path);
        }


    }

    @Override
    public void encoderMp3Done() {
        List<OssUploadBean> beans = new ArrayList<>();
        OssUploadBean audio = new OssUploadBean(mp3Path, 13);
        beans.add(audio);
        new ImageUploader().uploadBatch(beans, new UploadCallback() {
            @Override
            public void onComplete(List<OssUploadBean> successList, List<OssUploadBean> failedList) {
                // A null or empty success list means the upload failed; a toast is shown and no
                // review is saved.
                if(successList == null || successList.size() == 0) {
                    ToastUtil.showTextShort("上传失败,请重试");
                    return;
                }
                String ossAbsPath = successList.get(0).ossAbsPath;
                LogUtils2.info("ossAbsPath   "+successList);
                DynamicReviewDto dynamicReviewDto;

                String hint = mTrendEdit.getHint().toString();
                if(hint.startsWith("回复")) {
                    Log.d(TAG, "评论回复");
                    dynamicReviewDto = new DynamicReviewDto(getTrendDetail(TrendDetailActivity.this).dynamicId, 0, getReplyTarget(TrendDetailActivity.this).reviewId, 2, getPcmSize(TrendDetailActivity.this), ossAbsPath);
                } else {
                    Log.d(TAG, "动态回复");
                    dynamicReviewDto = new DynamicReviewDto(getTrendDetail(TrendDetailActivity.this).dynamicId, 0, 0, 2, getPcmSize(TrendDetailActivity.this), ossAbsPath);
                }
                Log.d(TAG, "dynamicReviewDto = " + dynamicReviewDto);
                //发送评论到服务器,并进行内容审核
                addDisposable(dataManager.saveDynamicReview(dynamicReviewDto)
                    .compose(RxSchedulers.applyNoError())
                    .compose(RxSchedulers.applyMain())
                    .subscribeWith(new LoadingSubscriber<Object>(getEncodeCallbackActivity(TrendDetailActivity.this)) {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showTextShort("评论审核中!");
                            mTrendEdit.setText("");
                            reloadTab(TAB_DISCUSS);
                        }
                    }));
            }

            @Override
            public void onError(ApiException failedError) {
                // Shows the error code and display message joined in one toast.
                ToastUtil.showTextShort(failedError.getCode() + failedError.getDisplayMessage());
            }
        });
    }

    public static int getPcmSize(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.pcmSize;
    }

    public static DynamicReviewsEntity getReplyTarget(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.replyTarget;
    }

    public void reloadTab(final int tab){
        // Fetches the detail again and shows the given tab; used after liking, listening and
        // commenting so counts and lists refresh.
        tabType = tab;
        addDisposable(dataManager.getDynamicDetail(dynamicId)
            .compose(RxSchedulers.applyIo())
            .compose(RxSchedulers.applyMain())
            .map(RemarkUtils.trendDetailRemarkFunction())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new LoadingSubscriber<TrendDetailData>(activity) {
                @Override
                public void onNext(TrendDetailData trendDetailData) {
                    trendDetail = trendDetailData;
                    switchTab(tab);
                }
            }));

    }

    public static void startTrendDetail(Context context,int dynamicId,int tab){
        // The extra keys written here are the ones initView2 reads.
        Intent intent = new Intent(context,TrendDetailActivity.class);
        intent.putExtra("dynamicId",dynamicId);
        intent.putExtra("type",tab);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves dynamicId so onCreate can restore it.
        super.onSaveInstanceState(outState);
        outState.putInt("dynamicId", dynamicId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // Restores dynamicId before super.onCreate, so initView2 has it as the default when
        // reading the intent.
        if(savedInstanceState != null) {
            dynamicId = savedInstanceState.getInt("dynamicId");
        }
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy() {
        // Tears down in order: keyboard listener, polls, player view callback, encoder if
        // recording began, voice input and playback; handler is set to null so loader callbacks
        // that arrive later do not schedule another poll.
        super.onDestroy();
        LogUtils2.debug(TAG,"onDestroy");
        ViewUtils.unregisterKeyboardListener(activity);
        if (handler != null) {
            handler.removeMessages(MSG_NOTICE_BOARD);
            handler.removeMessages(MSG_GIFT_NOTICE);
            handler = null;
        }
        if(mAudioPlayerView != null) {
            mAudioPlayerView.playbackCallback = null;
            mAudioPlayerView = null;
        }
        if(recording) {
            Mp3EncoderWrap.newInstance().destroyCallback();
            Mp3EncoderWrap.newInstance().destroyMp3Encoder();
        }
        VoiceInputManager.getInstance().release();
        AudioPlayManager.getInstance().stop();
        AudioPlayManager.getInstance().setPlaybackListenerField(null);
    }



    @Override
    public void onLoadMoreRequested() {
        switch (tabType){
            case TAB_DISCUSS:
                loadReviews();
                break;
            case TAB_LIKE:
                loadLikes();
                break;
            case TAB_GIFT:
                loadGifts();
                break;
            case TAB_LISTEN:
                loadListens();
                break;
        }
    }

    @Override
    public void onResume() {
        // After the first load, re-shows the current tab from the cached detail and restarts both
        // polls at once; during the first load the pending fetch handles this.
        super.onResume();
        if(mTopAudioView != null) {
            Log.d(TAG, "onResume: ");
            mTopAudioView.initView();
        }
        if (!firstLoad) {
            // trendDetail is already set here, so switchTab redraws without a new request.
            switchTab(tabType);
            if (handler != null) {
                handler.removeMessages(MSG_NOTICE_BOARD);
                handler.removeMessages(MSG_GIFT_NOTICE);
                handler.sendEmptyMessage(MSG_NOTICE_BOARD);
                handler.sendEmptyMessage(MSG_GIFT_NOTICE);
            }
        }
    }

    public static int getTabType(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.tabType;
    }

    public static void loadDetailForTab(TrendDetailActivity trendDetailActivity, int tabType) {
        trendDetailActivity.loadDetail(tabType);
    }

    @Override
    public void onShareStart(int id) {

    }

    @Override
    public void onShareSuccess(int id) {
        // Reports the shared post id to the server; the result is ignored.
        addDisposable(dataManager.reportShareSuccess(id)
                .compose(RxSchedulers.applyNoError())
                .compose(RxSchedulers.applyMain())
                .subscribeWith(new LoadingSubscriber<DynamicShareSuccess>() {
                    @Override
                    public void onNext(DynamicShareSuccess o) {
                    }
                }));
    }

    @Override
    public void onShareFailed(int id) {
        // Calls the same reporting request as onShareSuccess with the post id.
        addDisposable(dataManager.reportShareSuccess(id)
                .compose(RxSchedulers.applyNoError())
                .compose(RxSchedulers.applyMain())
                .subscribeWith(new LoadingSubscriber<DynamicShareSuccess>() {
                    @Override
                    public void onNext(DynamicShareSuccess o) {
                    }
                }));
    }

    @Override
    public void onShareCancel(int id) {

    }

    /**
     * Settings passed to initMp3Encoder when a voice recording starts.
     */
    public static final int CHANNEL_MONO = 1;
    public static final int AUDIO_SAMPLE_RATE = 16000;
    public static final int MP3_BITRATE = 128;
    public static final int MP3_QUALITY = 3;
    public static final int MP3_ENCODER_MODE = 7;

    /**
     * Static accessors such as this one return the base activity's activity reference or a private
     * field, for calls made from inner classes.
     */
    public static Activity getRocketActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static boolean onVoiceTouchStatic(TrendDetailActivity trendDetailActivity, View v, MotionEvent event) {
        return trendDetailActivity.onVoiceTouch(v, event);
    }

    public static Activity getAudioSpanActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getKeyWordSpanActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static void confirmListenStatic(TrendDetailActivity trendDetailActivity, AudioData audioData, AudioPlayerView audioPlayerView) {
        trendDetailActivity.confirmListen(audioData, audioPlayerView);
    }

    public static void checkListenPayStatic(TrendDetailActivity trendDetailActivity, DialogInterface dialog, AudioData audioData, AudioPlayerView audioPlayerView) {
        trendDetailActivity.checkListenPay(dialog, audioData, audioPlayerView);
    }

    public static void positionGiftRoundsStatic(TrendDetailActivity trendDetailActivity) {
        trendDetailActivity.positionGiftRounds();
    }

    private void positionGiftRounds() {

        float giftViewRawX = rawX;
        // Despite its name this is the x of the gift text's right edge, and top is the y of its
        // vertical centre.
        int height = mTvGiftContent.getLeft() + mTvGiftContent.getWidth();
        int top = mTvGiftContent.getTop() + mTvGiftContent.getHeight() / 2;
        LogUtils2.debug(TAG, "giftViewRawX = " + giftViewRawX);

        //小红包起始点
        mIvRound1.setX(giftViewRawX);
        //第一个红包动画结束后的位置
        float animRound2EndX = (float) (giftViewRawX + (height - giftViewRawX) * 0.3);
        float animRound2EndY = (float) (top * 0.17);
        float animRound4EndX = (float) (giftViewRawX +(height - giftViewRawX) * 0.8);
        float animRound4EndY = (float) (top * 0.52);

        mIvRound2.setX(animRound2EndX);
        mIvRound2.setY(animRound2EndY);
        mIvRound4.setX(animRound4EndX);
        mIvRound4.setY(animRound4EndY);
        mIvRound4OnRocket.setX(animRound4EndX);
        mIvRound4OnRocket.setY(animRound4EndY);
        mIvGiftAnim.setX(animRound4EndX);
        mIvGiftAnim.setY(animRound4EndY);
        mIvGiftAnimOnRocket.setX(animRound4EndX);
        mIvGiftAnimOnRocket.setY(animRound4EndY);
        mIvGiftAnimOnRocket.setVisibility(View.INVISIBLE);
        // The gift image is loaded into both the floating copy and the copy shown during
        // slide-out.
        GlideImageLoader.loadWithError(activity, pendingGift.giftImage, R.drawable.ic_load_none, mIvGiftAnim);
        GlideImageLoader.loadWithError(activity, pendingGift.giftImage, R.drawable.ic_load_none, mIvGiftAnimOnRocket);

        mLayoutRocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否是同一个动态，是不进行跳转
                if(dynamicId != pendingGift.dynamicId) {
                    startTrendDetail(getRocketActivity(TrendDetailActivity.this), pendingGift.dynamicId, TrendDetailActivity.TAB_GIFT);
                }
            }
        });
    }

    public static void animateRound2Static(TrendDetailActivity trendDetailActivity) {
        trendDetailActivity.animateRound2();
    }

    public static void animateRound4Static(TrendDetailActivity trendDetailActivity) {
        trendDetailActivity.animateRound4();
    }

    public static void animateGiftIconStatic(TrendDetailActivity trendDetailActivity) {
        trendDetailActivity.animateGiftIcon();
    }

    private void animateRound1() {
        // Grows round 1 from zero scale over a third of showTime, e.g. 1000 ms for a showTime of
        // 3000, then chains to round 2.
        if (mIvRound1 != null) {
            mIvRound1.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvRound1, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvRound1, "scaleY", 0, 1);
            animatorSet.setDuration(pendingGift.showTime / 3);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    TrendDetailActivity.animateRound2Static(TrendDetailActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void animateRound2() {
        // Grows round 2 the same way, then starts round 4 and the gift icon together.
        if (mIvRound2 != null) {
            mIvRound2.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvRound2, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvRound2, "scaleY", 0, 1);
            animatorSet.setDuration(pendingGift.showTime / 3);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    TrendDetailActivity.animateRound4Static(TrendDetailActivity.this);
                    TrendDetailActivity.animateGiftIconStatic(TrendDetailActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void animateRound3() {
        // Grows round 3 over the fixed ANIM_DURATION_LONG of 2000 ms, then chains to round 4.
        if (mIvRound3 != null) {
            mIvRound3.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvRound3, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvRound3, "scaleY", 0, 1);
            // 先缩放
            animatorSet.setDuration(ANIM_DURATION_LONG);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();


            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    TrendDetailActivity.animateRound4Static(TrendDetailActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void animateRound4() {
        // Hides the on-rocket copy and grows the floating round 4; rawX is read only for the log.
        if (mIvRound4 != null && mIvRound4OnRocket != null) {
            float giftViewRawX = rawX;
            LogUtils2.debug(TAG, "giftViewRawX = " + giftViewRawX);
            mIvRound4OnRocket.setVisibility(View.INVISIBLE);
            mIvRound4.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvRound4, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvRound4, "scaleY", 0, 1);
            animatorSet.setDuration(pendingGift.showTime / 3);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void animateGiftIcon() {
        // Grows the gift image with an accelerate-decelerate curve over a third of showTime.
        if (mIvGiftAnim != null) {
            mIvGiftAnim.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvGiftAnim, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvGiftAnim, "scaleY", 0, 1);
            animatorSet.setDuration(pendingGift.showTime / 3);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
        }
    }

    private void showRocket() {
        // Shows the banner and gift frame and moves both to line up with the gift tab.
        mLayoutRocket.setVisibility(View.VISIBLE);
        mFlGift.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        mLayoutGift.getLocationOnScreen(location);
        //取得的是屏幕坐标，减去状态栏高度得到布局内的位置
        int height = (int) (location[1] - SystemUtils.getStatusBarHeight(activity) - DeviceUtil.dpToPx(43));
        LogUtils2.debug(TAG, "height = " + height);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutRocket.getLayoutParams();
        layoutParams.topMargin = (int) (height + DeviceUtil.dpToPx(35));
        mLayoutRocket.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mFlGift.getLayoutParams();
        layoutParams2.topMargin = (int) (height + DeviceUtil.dpToPx(35));
        mFlGift.setLayoutParams(layoutParams2);
    }

    /**
     * Static setters such as this store the value on the given activity and return it.
     */
    public static TrendDetailData setTrendDetail(TrendDetailActivity trendDetailActivity, TrendDetailData trendDetailData) {
        trendDetailActivity.trendDetail = trendDetailData;
        return trendDetailData;
    }

    public static TrendDetailData getTrendDetail(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.trendDetail;
    }

    public static ArrayList getMarqueeItems(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.marqueeItems;
    }

    public static Activity getCancelDialogActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getFailDialogActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getEnsureDialogActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getEditActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static int setListenLastId(TrendDetailActivity trendDetailActivity, int lastListenId) {
        trendDetailActivity.lastListenId = lastListenId;
        return lastListenId;
    }

    public static int setLikeLastId(TrendDetailActivity trendDetailActivity, int lastLikeId) {
        trendDetailActivity.lastLikeId = lastLikeId;
        return lastLikeId;
    }

    public static int setGiftLastId(TrendDetailActivity trendDetailActivity, int lastGiftId) {
        trendDetailActivity.lastGiftId = lastGiftId;
        return lastGiftId;
    }

    public static int setReviewLastId(TrendDetailActivity trendDetailActivity, int lastReviewId) {
        trendDetailActivity.lastReviewId = lastReviewId;
        return lastReviewId;
    }

    public static Activity getMarqueeActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getEncodeCallbackActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getMarqueeClickActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public void hideRocket() {
        // Slides the banner out over showTime, swapping in the on-rocket copies as it starts; at
        // the end it hides the banner, saves the gift's trade id and polls for the next gift at
        // once.
        if (mLayoutRocket != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_rocket2);
            mLayoutRocket.startAnimation(animation);
            animation.setDuration(pendingGift.showTime);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIvRound1.setVisibility(View.INVISIBLE);
                    mIvRound2.setVisibility(View.INVISIBLE);
                    mIvRound3.setVisibility(View.INVISIBLE);
                    mIvGiftAnimOnRocket.setVisibility(View.VISIBLE);
                    mIvRound4OnRocket.setVisibility(View.VISIBLE);
                    mIvRound4.setVisibility(View.INVISIBLE);
                    mIvGiftAnim.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLayoutRocket.setVisibility(View.INVISIBLE);
                    mIvRound4.setVisibility(View.INVISIBLE);
                    mIvGiftAnim.setVisibility(View.INVISIBLE);
                    // Saving the trade id makes loadGiftNotice skip this gift when the server
                    // returns it again.
                    PreferenceUtils.putInt("GIFT_NOTICE", pendingGift.giftTradeId);
                    //再加载
                    if (handler != null) {
                        handler.removeMessages(MSG_GIFT_NOTICE);
                        handler.sendEmptyMessage(MSG_GIFT_NOTICE);
                    }
                    // The click listener is removed so the hidden banner no longer opens a post.
                    mLayoutRocket.setOnClickListener(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void showGiftNotice(final NoticeGift noticeGift) {
        // Builds and animates the banner sentence; pendingGift must already hold this notice,
        // since the duration and click spans read it.
        MarkName fromCustomerRemark = DataManager.getInstance().getMarkName(noticeGift.fromCustomerId);
        String fromNickName = noticeGift.fromCustomerNickname;
        String toNickName = noticeGift.toCustomerNickname;
        if (fromCustomerRemark != null) {
            fromNickName = fromCustomerRemark.remark;
        }
        // Names longer than four characters are cut to four plus "..."; e.g. "Alexander" becomes
        // "Alex...".
        if (fromNickName.length() > 4) {
            fromNickName = fromNickName.substring(0, 4) + "...";
        }
        MarkName toCustomerRemark = DataManager.getInstance().getMarkName(noticeGift.toCustomerId);
        if (toCustomerRemark != null) {
            toNickName = toCustomerRemark.remark;
        }
        if (toNickName.length() > 4) {
            toNickName = toNickName.substring(0, 4) + "...";
        }
        showRocket();
        // Tapping either name opens that customer's profile, using the ids on pendingGift at tap
        // time.
        ClickableSpan fromSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CustomerInfoActivity.start(getFromCustomerActivity(TrendDetailActivity.this), pendingGift.fromCustomerId, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan toSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CustomerInfoActivity.start(getToCustomerActivity(TrendDetailActivity.this), pendingGift.toCustomerId, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        mTvGiftContent.setMovementMethod(TextLinkMovement.getInstance());
        mTvGiftContent.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        // The sentence reads receiver name, a grey 8-size connecting word, sender name, another
        // grey connecting word, then the gift name in main blue.
        SpannableStringBuilder builder =  new SpanUtils().append(toNickName)
                .setForegroundColor(activity.getResources().getColor(R.color.age_boy_tv))
                .setClickSpan(toSpan)
                .append(" 收到 ")
                .setFontSize(8,true)
                .setForegroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .append(fromNickName)
                .setForegroundColor(activity.getResources().getColor(R.color.age_boy_tv))
                .setClickSpan(fromSpan)
                .append(" 赠送的")
                .setFontSize(8,true)
                .setForegroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .append(noticeGift.giftName)
                .setForegroundColor(activity.getResources().getColor(R.color.main_blue))
                .create();
        mTvGiftContent.setText(builder);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_rocket);

        // The slide-in lasts showTime; its start places the round images and its end calls
        // hideRocket, so in and out together take twice showTime.
        animation.setDuration(pendingGift.showTime);
        mLayoutRocket.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TrendDetailActivity.positionGiftRoundsStatic(TrendDetailActivity.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TrendDetailActivity.this.hideRocket();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public static Activity getFromCustomerActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getToCustomerActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static TrendDetailHandler getHandler(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.handler;
    }

    public static NoticeGift getPendingGift(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.pendingGift;
    }

    public static NoticeGift setPendingGift(TrendDetailActivity trendDetailActivity, NoticeGift noticeGift) {
        trendDetailActivity.pendingGift = noticeGift;
        return noticeGift;
    }

    public static DynamicNoticeBorad getNoticeBoard(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.noticeBoard;
    }

    public static DynamicNoticeBorad setNoticeBoard(TrendDetailActivity trendDetailActivity, DynamicNoticeBorad noticeBorad) {
        trendDetailActivity.noticeBoard = noticeBorad;
        return noticeBorad;
    }

    public static Activity getPayContextActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static int getRawX(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.rawX;
    }

    public static int setRawX(TrendDetailActivity trendDetailActivity, int rawX) {
        trendDetailActivity.rawX = rawX;
        return rawX;
    }

    public static Activity getAudioActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getTopicActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getKeyWordActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getPayTargetActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

    public static Activity getPayDialogActivity(TrendDetailActivity trendDetailActivity) {
        return trendDetailActivity.activity;
    }

}
