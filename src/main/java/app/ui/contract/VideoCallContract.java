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
public interface VideoCallContract {

    /**
     * The presenter is tied to this file's VideoCallView, so attachView accepts no other view
     * type.
     */
    public interface VideoCallPresenterApi extends BasePresenter<VideoCallView> {

        void endSession(); // 挂断视频

        void startTimer(); // 开始计时

        void rejectOrCancel(boolean ifReject); // 拒绝或取消

        void loadCustomerInfo(String userId); // 加载对方资料

        void updateSession(); // 视频保活

        void requestChannelKey(); // 加载频道密钥

        // 初始化通话
        void initCall(String callerId, String channelName, String callerName, String roomId, String targetAccount, String sessionKey, String thirdCustomerType);

        /**
         * Sends a call signal to the account as a NIM custom message: type 0 is the invite, 1 the
         * cancel, and type 5 carries the cover url in place of the session key.
         */
        void sendCallMessage(String account, int second, int type, int status);
    }

    /**
     * Both onChannelKeyConfirmed and onChannelKeyUpdated must be implemented, and errors arrive
     * through two different callbacks: showErrorDialog and onHangUpWithReason.
     */
    public interface VideoCallView extends BaseView {

        void onGiftSent(GiftBean gift, GiftChatBean giftChat); // 显示礼物

        void onTapeSent(boolean success, String message, TapeChatBean chatBean); // 显示录音

        void showCustomerInfo(CustomerHomeBean it, String userId); // 显示用户主页

        void onChannelKeyConfirmed(ChannelKeyBean it); // 频道密钥已加载

        void onChannelKeyUpdated(ChannelKeyBean it); // 频道密钥已刷新

        boolean isActivityResumed(); // 是否在前台

        void onVideoInit(VideoInitBean it); // 视频聊天已初始化

        void onHangUpWithReason(String overReason, String message); // 结束原因

        void showErrorDialog(int code, String msg); // 显示错误

        void showRechargeDialog();

        void onTimeUpdate(int seconds, String showTime, int leftBalance);

        void onInitMessageResult(boolean success);

        void hangUpCall();

        void onRtcReady(); // 权限已获取，初始化相机和声网

        void refreshMessageList();

        void onFocusSuccess();

        void onPermissionDenied(String permission);

        void onGiftListLoaded();

    }
}
