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

        void hangUp(); // 挂断视频

        void switchCamera(); // 切换摄像头

        void setMuted(boolean muted); // 静音

        void requestTape(String customerId); // 收听录音

        void stopVideoChat(); // 结束视频聊天

        void loadChannelKey(); // 加载频道密钥

        // 上报
        void reportCall(String content, String content_type, String originator_id, String room_id, String url, String duration, String startTime);

        /**
         * Takes the same channel name, uid, mode and type arguments as joinRoom in
         * VoiceChatContract.
         */
        void joinChannel(String channelName, int uid, int mode, int type);
    }

    /**
     * Both onChannelKeyLoaded and onChannelKeyRefreshed must be implemented, and errors arrive
     * through two different callbacks: showError and showAgoraError.
     */
    public interface VideoCallView extends BaseView {

        void showGift(GiftBean gift, GiftChatBean giftChat); // 显示礼物

        void showTape(boolean isFree, String audioDuration, TapeChatBean chatBean); // 显示录音

        void showCustomerHome(CustomerHomeBean it, String balance); // 显示用户主页

        void onChannelKeyLoaded(ChannelKeyBean it); // 频道密钥已加载

        void onChannelKeyRefreshed(ChannelKeyBean it); // 频道密钥已刷新

        boolean isInForeground(); // 是否在前台

        void onVideoInit(VideoInitBean it); // 视频聊天已初始化

        void showRemoteUser(String userId, String url); // 显示远端用户

        void showError(int err, String msg); // 显示 SDK 错误

        void showConnecting();

        void showAgoraError(int code, String connecting, int extra);

        void setVideoState(boolean state);

        void onCallEnded();

        void onVideoStarted(); // 显示本地视频

        void onVideoPaused();

        void hideLoading();

    }
}
