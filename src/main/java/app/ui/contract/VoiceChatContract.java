package app.ui.contract;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;

/**
 * ================================================
 * 视频和语音通话
 * <p>
 * ================================================
 */
public interface VoiceChatContract {

    /**
     * Its VideoCallView is this file's nested interface, not VideoCallContract.VideoCallView. The
     * names clash, so code importing both needs qualified names.
     */
    public interface VideoCallPresenterContract extends BasePresenter<VideoCallView> {
        void sendCharge(boolean isReject); // 取消或结束计费

        void updateSession(); // 视频保活

        void refreshChannelKey(); // 断开视频

        void loadCustomerHome(String customerId); // 加载对方资料

        void sendMeetMessage(String to, int time, int state, int duration); // 发送通话消息

        // 开始计费
        void startCallSession(String triggerIdentify);
    }

    /**
     * This view reports the call start, timer ticks, the waiting avatars, call errors and the
     * end reason. It has no video pause or loading-hide calls.
     */
    public interface VideoCallView extends BaseView {

        void onGiftSent(GiftBean gift, GiftChatBean giftChat); // 显示礼物

        void onTapeMessageSent(boolean success, String content, TapeChatBean chatBean); // 显示录音

        void showCustomerInfo(CustomerHomeBean it); // 显示用户信息

        void finishCall();

        void onFocusSuccess();

        void updateCallTime(int seconds, String timeText, int extra);

        void onCallStarted(ChannelKeyBean it); // 频道密钥已加载

        void onChannelKeyUpdated(ChannelKeyBean it); // 频道密钥已刷新

        boolean isActivityResumed(); // 是否在前台

        void onVideoInit(VideoInitBean it); // 视频聊天已初始化

        // 等待时显示随机头像
        void showWaitingAvatar(int seconds, String avatarUrl);

        // 显示错误
        void showErrorDialog(int code, String msg);

        // 余额不足一分钟
        void showRechargeTips();

        // 结束原因
        void hangUpWithReason(String reason, String content);

        void updateStatus(String status);

        void onSessionRefreshed();
    }
}
