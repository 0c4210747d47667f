/*
 * Connects the TrendDetailActivity layout to the activity. The constructor looks up each view by
 * id and stores it in the activity's matching public field. For fourteen of them it also attaches
 * a debounced click listener that forwards to onViewClicked(View). All fourteen listeners go
 * through that one method, so the activity must branch on the clicked view's id itself. Views are
 * resolved strictly in source order, and any missing or mistyped view aborts construction with an
 * exception. unbind reverses the work once: it clears every field, detaches every listener and
 * drops the target, and a second call throws.
 */
package app.bind.audio;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;
import com.jalvelor.fentian.ui.trend.widget.DynamicPhotosView;
import com.jalvelor.fentian.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;
import com.jalvelor.fentian.widget.PhotoWithPendantView;
import com.gongwen.marqueen.SimpleMarqueeView;

/**
 * T may be the activity or a subclass of it. Because this class is in another package, each field
 * it assigns and onViewClicked(View) must be public.
 */
public class TrendDetailActivityUnbinder<T extends TrendDetailActivity> implements Unbinder {
    public T target;
    /**
     * These fourteen fields, from here through viewLayoutGift, hold only the views that received a
     * click listener, so unbind can remove those listeners. Views without listeners are reached
     * only through the target's own fields.
     */
    private View viewIvReturn;
    private View viewIvVoiceText;
    private View viewTrendTvSend;
    private View viewIvDoMore;
    private View viewTvDiscuss;
    private View viewLayoutShare;
    private View viewLayoutListen;
    private View viewTrendDetailIvPhoto;
    private View viewTrendDetailTvNickname;
    private View viewTrendDetailTvFollow;
    private View viewIvShenhe;
    private View viewLayoutDiscuss;
    private View viewLayoutLike;
    private View viewLayoutGift;

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    public TrendDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // A view that is both a field and a click target is fetched untyped first and then cast
        // with castView. The same View instance is stored in the field, kept here for unbind and
        // given a listener. castView throws if this view is not an ImageView.
        View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
        target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        this.viewIvReturn = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other such listener,
        // until a runnable it posts to the view re-enables it, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, and onViewClicked(View) has to tell this back
                // view apart from the other thirteen click targets by its id.
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.iv_trend_voice_text, "field 'mIvVoiceText' and method 'onViewClicked'");
        target.mIvVoiceText = finder.castView(view, R.id.iv_trend_voice_text, "field 'mIvVoiceText'", ImageView.class);
        this.viewIvVoiceText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields that need only a reference, with no click handling, go through
        // findRequiredViewAsType, which finds and casts in one call and throws on a missing id or
        // a wrong type. Here the id btn_audio_input_toggle fills mBtnVoiceInput, so the
        // description string names the field, not the id.
        target.mBtnVoiceInput = finder.findRequiredViewAsType(source, R.id.btn_audio_input_toggle, "field 'mBtnVoiceInput'", Button.class);
        // The send view is stored as a TextView, so whatever sits at trend_tv_send must be a
        // TextView or a subclass of it for castView to succeed.
        view = finder.findRequiredView(source, R.id.trend_tv_send, "field 'mTrendTvSend' and method 'onViewClicked'");
        target.mTrendTvSend = finder.castView(view, R.id.trend_tv_send, "field 'mTrendTvSend'", TextView.class);
        this.viewTrendTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutEdit = finder.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
        target.mTrendDetailRecycler = finder.findRequiredViewAsType(source, R.id.trend_detail_recycler, "field 'mTrendDetailRecycler'", RecyclerView.class);
        target.mTrendEdit = finder.findRequiredViewAsType(source, R.id.trend_edit, "field 'mTrendEdit'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_do_more, "field 'mIvDoMore' and method 'onViewClicked'");
        target.mIvDoMore = finder.castView(view, R.id.iv_do_more, "field 'mIvDoMore'", ImageView.class);
        this.viewIvDoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // AudioTopView and the marquee view are cast to their own classes, so replacing either in
        // the layout with a plain view makes this lookup throw.
        target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
        target.mSimpleMarqueeView = finder.findRequiredViewAsType(source, R.id.trend_simpleMarqueeView, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
        // Unlike the other lookups, mTrendLine is taken as a plain View with no cast, so any view
        // type at trend_line is accepted.
        target.mTrendLine = finder.findRequiredView(source, R.id.trend_line, "field 'mTrendLine'");
        target.mIvRocket = finder.findRequiredViewAsType(source, R.id.iv_rocket, "field 'mIvRocket'", ImageView.class);
        target.mTvGiftContent = finder.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'mTvGiftContent'", TextView.class);
        target.mLayoutRocket = finder.findRequiredViewAsType(source, R.id.layout_rocket, "field 'mLayoutRocket'", RelativeLayout.class);
        target.mFlGift = finder.findRequiredViewAsType(source, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
        target.mIvGiftAnim = finder.findRequiredViewAsType(source, R.id.iv_gift_anim, "field 'mIvGiftAnim'", ImageView.class);
        target.mIvRound1 = finder.findRequiredViewAsType(source, R.id.iv_round1, "field 'mIvRound1'", ImageView.class);
        target.mIvRound2 = finder.findRequiredViewAsType(source, R.id.iv_round2, "field 'mIvRound2'", ImageView.class);
        target.mIvRound3 = finder.findRequiredViewAsType(source, R.id.iv_round3, "field 'mIvRound3'", ImageView.class);
        target.mIvRound4 = finder.findRequiredViewAsType(source, R.id.iv_round4, "field 'mIvRound4'", ImageView.class);
        // These two fields are read from the ids iv_round4_on_racket and iv_gift_anim_on_racket.
        // The layout must keep those exact ids even though the field names differ from them.
        target.mIvRound4OnRocket = finder.findRequiredViewAsType(source, R.id.iv_round4_on_racket, "field 'mIvRound4OnRocket'", ImageView.class);
        target.mIvGiftAnimOnRocket = finder.findRequiredViewAsType(source, R.id.iv_gift_anim_on_racket, "field 'mIvGiftAnimOnRocket'", ImageView.class);
        target.mTrendDetailTvContent = finder.findRequiredViewAsType(source, R.id.trend_detail_tv_content, "field 'mTrendDetailTvContent'", TextView.class);
        // mTvDiscuss is a click target separate from layout_discuss further down. Both forward to
        // the same onViewClicked(View), so the activity decides by id whether they act alike.
        view = finder.findRequiredView(source, R.id.tv_discuss, "field 'mTvDiscuss' and method 'onViewClicked'");
        target.mTvDiscuss = finder.castView(view, R.id.tv_discuss, "field 'mTvDiscuss'", TextView.class);
        this.viewTvDiscuss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutNicknameAndAge = finder.findRequiredViewAsType(source, R.id.layout_nickname_and_age, "field 'mLayoutNicknameAndAge'", LinearLayout.class);
        target.mIvDiscussArrow = finder.findRequiredViewAsType(source, R.id.iv_discuss_arrow, "field 'mIvDiscussArrow'", ImageView.class);
        target.mIvLikeArrow = finder.findRequiredViewAsType(source, R.id.iv_like_arrow, "field 'mIvLikeArrow'", ImageView.class);
        target.mIvListenArrow = finder.findRequiredViewAsType(source, R.id.iv_listen_arrow, "field 'mIvListenArrow'", ImageView.class);
        target.mIvGiftArrow = finder.findRequiredViewAsType(source, R.id.iv_gift_arrow, "field 'mIvGiftArrow'", ImageView.class);
        target.mIvWatch = finder.findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
        target.mItemTrendWatchNum = finder.findRequiredViewAsType(source, R.id.item_trend_watch_num, "field 'mItemTrendWatchNum'", TextView.class);
        target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mItemTrendShareNum = finder.findRequiredViewAsType(source, R.id.item_trend_share_num, "field 'mItemTrendShareNum'", TextView.class);
        // In the share, listen, discuss, like and gift groups, only each group's FrameLayout gets
        // a listener; its icon and count TextView, such as mIvShare and mItemTrendShareNum, are
        // bound as plain fields.
        view = finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onViewClicked'");
        target.mLayoutShare = finder.castView(view, R.id.layout_share, "field 'mLayoutShare'", FrameLayout.class);
        this.viewLayoutShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvListen = finder.findRequiredViewAsType(source, R.id.iv_listen, "field 'mIvListen'", ImageView.class);
        target.mItemTrendListenNum = finder.findRequiredViewAsType(source, R.id.item_trend_listen_num, "field 'mItemTrendListenNum'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_listen, "field 'mLayoutListen' and method 'onViewClicked'");
        target.mLayoutListen = finder.castView(view, R.id.layout_listen, "field 'mLayoutListen'", FrameLayout.class);
        this.viewLayoutListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar is cast to PhotoWithPendantView, so the layout must use that class or a
        // subclass of it at trend_detail_iv_photo.
        view = finder.findRequiredView(source, R.id.trend_detail_iv_photo, "field 'mTrendDetailIvPhoto' and method 'onViewClicked'");
        target.mTrendDetailIvPhoto = finder.castView(view, R.id.trend_detail_iv_photo, "field 'mTrendDetailIvPhoto'", PhotoWithPendantView.class);
        this.viewTrendDetailIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The nickname and the avatar are separate click targets; both reach onViewClicked(View)
        // and are told apart only by their ids.
        view = finder.findRequiredView(source, R.id.trend_detail_tv_nickname, "field 'mTrendDetailTvNickname' and method 'onViewClicked'");
        target.mTrendDetailTvNickname = finder.castView(view, R.id.trend_detail_tv_nickname, "field 'mTrendDetailTvNickname'", TextView.class);
        this.viewTrendDetailTvNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mLayoutSexAndAge = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSexAndAge'", LinearLayout.class);
        target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTrendDetailTvTime = finder.findRequiredViewAsType(source, R.id.trend_detail_tv_time, "field 'mTrendDetailTvTime'", TextView.class);
        target.mTrendDetailTvCity = finder.findRequiredViewAsType(source, R.id.trend_detail_tv_city, "field 'mTrendDetailTvCity'", TextView.class);
        // This field is cast to ImageView, not TextView, so the layout must place an ImageView or
        // a subclass of it at trend_detail_tv_follow.
        view = finder.findRequiredView(source, R.id.trend_detail_tv_follow, "field 'mTrendDetailTvFollow' and method 'onViewClicked'");
        target.mTrendDetailTvFollow = finder.castView(view, R.id.trend_detail_tv_follow, "field 'mTrendDetailTvFollow'", ImageView.class);
        this.viewTrendDetailTvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_shenhe, "field 'mIvShenhe' and method 'onViewClicked'");
        target.mIvShenhe = finder.castView(view, R.id.iv_shenhe, "field 'mIvShenhe'", ImageView.class);
        this.viewIvShenhe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // DynamicPhotosView is checked here by type, so changing that layout entry to another
        // class fails at bind time rather than on first use.
        target.mTrendDetailRecyclerPic = finder.findRequiredViewAsType(source, R.id.trend_detail_recycler_pic, "field 'mTrendDetailRecyclerPic'", DynamicPhotosView.class);
        target.mIvDiscuss = finder.findRequiredViewAsType(source, R.id.iv_discuss, "field 'mIvDiscuss'", ImageView.class);
        target.mItemTrendDiscussNum = finder.findRequiredViewAsType(source, R.id.item_trend_discuss_num, "field 'mItemTrendDiscussNum'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_discuss, "field 'mLayoutDiscuss' and method 'onViewClicked'");
        target.mLayoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'mLayoutDiscuss'", FrameLayout.class);
        this.viewLayoutDiscuss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        target.mItemTrendLikeNum = finder.findRequiredViewAsType(source, R.id.item_trend_like_num, "field 'mItemTrendLikeNum'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_like, "field 'mLayoutLike' and method 'onViewClicked'");
        target.mLayoutLike = finder.castView(view, R.id.layout_like, "field 'mLayoutLike'", FrameLayout.class);
        this.viewLayoutLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
        target.mItemTrendGiftNum = finder.findRequiredViewAsType(source, R.id.item_trend_gift_num, "field 'mItemTrendGiftNum'", TextView.class);
        // The gift group is bound the same way as share, listen, discuss and like: icon and count
        // as fields, then the FrameLayout with a listener that is saved for unbind.
        view = finder.findRequiredView(source, R.id.layout_gift, "field 'mLayoutGift' and method 'onViewClicked'");
        target.mLayoutGift = finder.castView(view, R.id.layout_gift, "field 'mLayoutGift'", FrameLayout.class);
        this.viewLayoutGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three lookups bind containers and the AudioPlayerView without listeners. If any
        // of them is missing, every field and listener set earlier in this constructor stays in
        // place, since nothing rolls back on the exception.
        target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
        target.mLayoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
        target.mAudioPlayerView = finder.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioPlayerView'", AudioPlayerView.class);
    }

    /**
     * After this returns, any activity code that reads a bound field gets null, so such reads must
     * be guarded or avoided once unbinding has happened.
     */
    @Override
    public void unbind() {
        T t = this.target;
        // target is cleared as the last step below, so once unbind finishes, a second call hits
        // this guard instead of calling setOnClickListener on already nulled view fields.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This list must name every field the constructor assigns; a field added to binding but
        // left out here keeps its view reachable from the activity after unbind.
        t.mIvReturn = null;
        t.mTvTitle = null;
        t.mRlLayout = null;
        t.mIvVoiceText = null;
        t.mBtnVoiceInput = null;
        t.mTrendTvSend = null;
        t.mLayoutEdit = null;
        t.mTrendDetailRecycler = null;
        t.mTrendEdit = null;
        t.mIvDoMore = null;
        t.mTopAudioView = null;
        t.mSimpleMarqueeView = null;
        t.mTrendLine = null;
        t.mIvRocket = null;
        t.mTvGiftContent = null;
        t.mLayoutRocket = null;
        t.mFlGift = null;
        t.mIvGiftAnim = null;
        t.mIvRound1 = null;
        t.mIvRound2 = null;
        t.mIvRound3 = null;
        t.mIvRound4 = null;
        t.mIvRound4OnRocket = null;
        t.mIvGiftAnimOnRocket = null;
        // mIvShenhe is cleared earlier than its binding position. Each assignment is independent,
        // so the order of these lines does not matter.
        t.mIvShenhe = null;
        t.mTvDiscuss = null;
        t.mLayoutNicknameAndAge = null;
        t.mIvDiscussArrow = null;
        t.mIvLikeArrow = null;
        t.mIvListenArrow = null;
        t.mIvGiftArrow = null;
        t.mIvWatch = null;
        t.mItemTrendWatchNum = null;
        t.mIvShare = null;
        t.mItemTrendShareNum = null;
        t.mLayoutShare = null;
        t.mIvListen = null;
        t.mItemTrendListenNum = null;
        t.mLayoutListen = null;
        t.mTrendDetailIvPhoto = null;
        t.mTrendDetailTvNickname = null;
        t.mIvSex = null;
        t.mLayoutSexAndAge = null;
        t.mTvAge = null;
        t.mTrendDetailTvTime = null;
        t.mTrendDetailTvCity = null;
        t.mTrendDetailTvFollow = null;
        t.mTrendDetailTvContent = null;
        t.mTrendDetailRecyclerPic = null;
        t.mIvDiscuss = null;
        t.mItemTrendDiscussNum = null;
        t.mLayoutDiscuss = null;
        t.mIvLike = null;
        t.mItemTrendLikeNum = null;
        t.mLayoutLike = null;
        t.mIvGift = null;
        t.mItemTrendGiftNum = null;
        t.mLayoutGift = null;
        t.mLayoutContent = null;
        t.mLayoutContainer = null;
        t.mAudioPlayerView = null;
        // Each listener captures target, so setOnClickListener(null) breaks the view-to-activity
        // reference, and nulling the saved field leaves this binder holding no view. None of these
        // fields is null here, because the constructor either sets all fourteen or throws.
        this.viewIvReturn.setOnClickListener(null);
        this.viewIvReturn = null;
        this.viewIvVoiceText.setOnClickListener(null);
        this.viewIvVoiceText = null;
        this.viewTrendTvSend.setOnClickListener(null);
        this.viewTrendTvSend = null;
        this.viewIvDoMore.setOnClickListener(null);
        this.viewIvDoMore = null;
        this.viewTvDiscuss.setOnClickListener(null);
        this.viewTvDiscuss = null;
        this.viewLayoutShare.setOnClickListener(null);
        this.viewLayoutShare = null;
        this.viewLayoutListen.setOnClickListener(null);
        this.viewLayoutListen = null;
        this.viewTrendDetailIvPhoto.setOnClickListener(null);
        this.viewTrendDetailIvPhoto = null;
        this.viewTrendDetailTvNickname.setOnClickListener(null);
        this.viewTrendDetailTvNickname = null;
        this.viewTrendDetailTvFollow.setOnClickListener(null);
        this.viewTrendDetailTvFollow = null;
        this.viewIvShenhe.setOnClickListener(null);
        this.viewIvShenhe = null;
        this.viewLayoutDiscuss.setOnClickListener(null);
        this.viewLayoutDiscuss = null;
        this.viewLayoutLike.setOnClickListener(null);
        this.viewLayoutLike = null;
        this.viewLayoutGift.setOnClickListener(null);
        this.viewLayoutGift = null;
        this.target = null;
    }
}
