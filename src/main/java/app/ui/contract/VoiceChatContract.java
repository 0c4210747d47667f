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
        void setMuteState(boolean is); // 设置静音

        void startCall(); // 开始语音聊天

        void leaveRoom(); // 断开视频

        void requestToken(String customerId); // 加载频道密钥

        void joinRoom(String channelName, int uid, int mode, int type); // 加入频道

        // 上报
        void sendSignal(String mCostId);
    }

    /**
     * This view reports room join and leave, network quality, call errors and warnings. It has no
     * video pause or loading-hide calls.
     */
    public interface VideoCallView extends BaseView {

        void showGift(GiftBean gift, GiftChatBean giftChat); // 显示礼物

        void showTape(boolean isFree, String audioDuration, TapeChatBean chatBean); // 显示录音

        void showUser(CustomerHomeBean it); // 显示用户信息

        void onRoomJoined();

        void onRoomLeft();

        void showNetworkQuality(int code, String connecting, int extra);

        void onChannelKeyLoaded(ChannelKeyBean it); // 频道密钥已加载

        void onChannelKeyRefreshed(ChannelKeyBean it); // 频道密钥已刷新

        boolean isRoomActive(); // 是否在前台

        void onVideoInit(VideoInitBean it); // 视频聊天已初始化

        // 显示远端用户
        void showRemoteUser(String userId, String url);

        // 显示 SDK 错误
        void showCallError(int err, String msg);

        // 视频开始回调
        void onCallStarted();

        //警告
        void showWarning(int i, String description);


    }
}
