/*
 * Posts a plain notification with a title and text that opens MainActivity when tapped.
 * showNotification chooses the path by platform level. On API 26 and above it first creates the
 * high-importance channel and then builds with that channel id. Below API 26 it uses the compat
 * builder.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jalvelor.fentian.ui.main.activity.MainActivity;

public class NotificationHelper extends ContextWrapper {

    public static final String CHANNEL_ID = "channel_1";
    public static final String CHANNEL_NAME = "channel_name_1";
    /**
     * The constructor's context, used to build the tap intents, while the builders themselves use
     * getApplicationContext.
     */
    private Context context;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
    }

    //获取系统通知管理器
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Looked up once and cached for later calls.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    //获取铃声模式
    public static int getRingerMode2(Context mContext){
        // Uses the given context directly and returns one of the AudioManager ringer mode
        // constants.
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int          ringerMode    = mAudioManager.getRingerMode();
        return ringerMode;
    }

    /**
     * 创建通知渠道，适配 API26 及以上
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        NotificationChannel notificationChannel = null;
        //IMPORTANCE_HIGH 开启通知，会弹出，发出提示音，状态栏中显示
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel whose id already exists is allowed, so this call is tolerated before
        // every notification.
        notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    /**
     * 构建带渠道的 notification（API26 及以上）
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildChannelNotification(String title, String content) {
        Intent intent = new Intent(this.context, MainActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent that matches
        // this one before a new one is made.
        PendingIntent pendingIntent = PendingIntent.getActivities(this.context, 0, new Intent[]{intent},
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Auto-cancel removes the notification once the user taps it.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder buildCompatNotification(String title, String content) {
        Intent intent = new Intent(this.context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivities(this.context, 0, new Intent[]{intent},
                PendingIntent.FLAG_CANCEL_CURRENT);
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }

    public void showNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Notification notification = buildChannelNotification(title, content).build();
            // Both branches use the fixed id 1, so a new notification replaces the one already
            // shown instead of adding another.
            getNotificationManager().notify(1, notification);
        } else {
            Notification notification = buildCompatNotification(title, content).build();
            getNotificationManager().notify(1, notification);
        }
    }
}
