/*
 * Plays one audio Uri at a time through a single shared MediaPlayer. When no wired headset is
 * plugged in, it uses the proximity sensor to move sound between the speaker and the earpiece.
 * play() first tells the previous callback to stop, releases the old player and requests transient
 * focus. It then registers the sensor, prepares synchronously and reports onStart. Completion,
 * playback errors, permanent focus loss and stop() all end in releaseAll(), which clears the
 * player, audio mode, focus, sensor listener, wake lock, uri and callback. Static accessors let
 * the anonymous listeners reach this shared state.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.io.IOException;

/**
 * Android平台播放音频的工具类，对 MediaPlayer 封装了一层，并根据距离传感器自动切换听筒和扬声器。
 * <pre>
 * 		播放音频：AudioPlayManager.getInstance().play(Context, Uri, PlaybackCallback);
 * 		停止播放：AudioPlayManager.getInstance().stop();
 * </pre>
 * 可以通过 {@link PlaybackCallback} 回调或 AudioPlayManager.getInstance().isPlaying() 检查播放状态以便更新UI视图。
 */
public class AudioPlayManager implements SensorEventListener {
	private static final String TAG = "MSAudioPlayManager";

	private boolean autoSwitch = false; // 是否自动切换听筒和扬声器
	private Sensor proximitySensor; // 距离传感器
	private SensorManager sensorManager; // 距离传感器的管理者
	private PowerManager powerManager; // 电源管理者
	private PowerManager.WakeLock wakeLock; // 靠近时熄灭屏幕的电源锁
	private AudioManager audioManager; // 声音管理者

	private MediaPlayer player; // 播放音频的 player
	private PlaybackCallback callback; // 播放的监听回调
	private Uri uri; // 需要播放的 uri
	private Context context;
	private AudioManager.OnAudioFocusChangeListener focusListener;

	//////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 单例持有者
	 */
	public static class SingletonHolder {
		/**
		 * Built the first time getInstance() touches the holder class; it is public and non-final,
		 * so other code can replace it.
		 */
		public static AudioPlayManager instance = new AudioPlayManager();
	}

	/**
	 * 获取全局的 播放对象
	 */
	public static AudioPlayManager getInstance() {
		return SingletonHolder.instance;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void setAudioFocus(AudioManager audioManager, boolean isStart) {
		if (isStart) {
			// Uses the listener that play() assigns just before calling this; a transient gain
			// asks other audio to pause only for the length of this clip.
			audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} else {
			audioManager.abandonAudioFocus(focusListener);
			focusListener = null;
		}
	}

	public AudioPlayManager() {

	}

	/**
	 * Rebuilds the existing player from the start of uri after a switch to the earpiece.
	 * prepareAsync returns at once, and onPrepared schedules start() on the main looper 1000 ms
	 * later, so playback restarts at position 0 rather than resuming.
	 */
	private void playWithDelay() {
		try {
			player.reset();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setVolume(1, 1);
			player.setDataSource(context, uri);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { //设置播放进行监听
				@Override
				public void onPrepared(final MediaPlayer mp) {
					// 一秒后再播放，不占住主线程；其间被释放或替换的 player 不再播放
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mp == player) {
								mp.start();
							}
						}
					}, 1000);
				}
			});
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放所有资源
	 */
	private void releaseAll() {
		// The player is stopped before the audio mode is reset and focus is abandoned.
		stopPlayer();
		releaseAudio();
	}

	/**
	 * 释放声音管理相关的资源
	 */
	private void releaseAudio() {
		// Focus and mode are reset only if an audio manager was obtained; the sensor is
		// unregistered only if play() registered it, because sensorManager is set nowhere else.
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			setAudioFocus(audioManager, false);
		}
		if (sensorManager != null) {
			releaseWakeLock(); // 释放电源锁
			sensorManager.unregisterListener(this);
		}
		// A null proximitySensor makes any late sensor event return early in onSensorChanged.
		sensorManager = null;
		proximitySensor = null;
		powerManager = null;
		audioManager = null;
		wakeLock = null;
		uri = null;
		callback = null;
	}

	/**
	 * 释放Player
	 */
	private void stopPlayer() {
		if (player != null) {
			try {
				player.stop();
				player.reset();
			} catch (IllegalStateException e) {
				// 出错或空闲状态的 player 不能 stop，但仍要释放
				e.printStackTrace();
			} finally {
				// Runs whether or not stop() threw; the field becomes null, so isPlaying() reports
				// false from now on.
				player.release();
				player = null;
			}
		}
	}

	/**
	 * 电源锁：由于需要通过接近光源的方式来控制是否打开屏幕
	 */
	@SuppressLint("InvalidWakeLockTag")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void acquireWakeLock() {
		// The lock is created once and reused; the isHeld check keeps repeated near events from
		// acquiring it more than once.
		if (wakeLock == null) {
			wakeLock = powerManager.newWakeLock(0x00000020, TAG);
		}
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	/**
	 * 释放电源锁
	 */
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			// Turning off reference counting makes this single release drop the lock; the field is
			// then cleared, so the next near event creates a new lock.
			wakeLock.setReferenceCounted(false);
			wakeLock.release();
			wakeLock = null;
		}
	}

	/** 返回Uri */
	public Uri getUri() {
		// Never returns null: it gives Uri.EMPTY when nothing is loaded, unlike the static getUri,
		// which returns the raw field.
		return uri == null ? Uri.EMPTY : uri;
	}

	/**
	 * 当前音频模式是否为 AudioManager.MODE_NORMAL
	 */
	public boolean isModeNormal(Context context) {
		// Caches the service even when nothing is playing, so audioManager stays set until the
		// next releaseAll().
		if (audioManager == null) {
			audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		}
		return audioManager != null && audioManager.getMode() == AudioManager.MODE_NORMAL;
	}

	/**
	 * 是否自动切换听筒和扬声器 
	 *         true:自动切换听筒和扬声器 ,false:不断切换听筒和扬声器
	 */
	public boolean isAutoSwitch(Context context) {
		return autoSwitch;
	}

	public boolean isPlaying() {
		// Also false while a player is preparing, including the one-second wait in
		// playWithDelay().
		return player != null && player.isPlaying();
	}

	/**
	 * 距离传感器改变回调
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onSensorChanged(final SensorEvent event) {
		// Comparing this reading with the sensor's maximum range decides near versus far while
		// playing.
		float distance = event.values[0];

		// proximitySensor == null, 无效传感器
		if (proximitySensor == null || player == null) {
			return;
		}

		// Example: in normal mode the phone is lifted to the ear and a reading below max range
		// arrives. The near branch takes the wake lock, enters communication mode, turns the
		// speaker off and restarts the clip after one second. A later reading at max range
		// switches back to the speaker and resumes from the saved position.
		if (player.isPlaying()) {
			// 播放中
			if (distance >= event.sensor.getMaximumRange()) {
				// 远离，即离耳朵远
				if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
					// Already on the speaker; returning here keeps repeated far readings from
					// rebuilding the player.
					return;
				}
				// 切换到扬声器，并从当前位置继续播放
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				// Read before reset(), which discards the playback position.
				final int position = player.getCurrentPosition();
				try {
					player.reset();
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setVolume(1, 1);
					player.setDataSource(context, uri);
					// Start waits for prepare, then for the seek to finish, so sound resumes at
					// the saved position instead of the beginning. This replaces the delayed-start
					// listener set by playWithDelay().
					player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mediaPlayer) {
							mediaPlayer.seekTo(position);
						}
					});
					player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
						@Override
						public void onSeekComplete(MediaPlayer mp) {
							mp.start();
						}
					});
					player.prepareAsync();
				} catch (IOException e) {
					e.printStackTrace();
				}
				releaseWakeLock();
			} else {
				// 靠近
				acquireWakeLock(); //获取电源锁 休眠锁
				// Communication mode is used from API 11 on and in-call mode before that; the
				// early returns keep repeated near readings from restarting the clip.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
						return;
					}
					audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				} else {
					if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
						return;
					}
					audioManager.setMode(AudioManager.MODE_IN_CALL);
				}
				audioManager.setSpeakerphoneOn(false);

				//出现切换设备需要暂时延迟，否则会切换不过来
				playWithDelay();
			}
		} else {
			// 非播放中，即默认的免提模式
			if (distance > 0.0f) {
				// 已经离开免提耳朵，模式正确
				if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
					return;
				}
				// 恢复为正常模式
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				releaseWakeLock();
			}
		}
	}

	/**
	 * 传感器精度的回调
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 设置自动切换听筒和扬声器
	 * 
	 * @param enable false:不断切换听筒和扬声器, true:自动切换听筒和扬声器
	 */
	public void setAutoSwitch(boolean enable) {
		autoSwitch = enable;
	}

	/**
	 * 设置 Playback 回调
	 */
	public void setPlaybackCallback(PlaybackCallback callback) {
		// play() overwrites this with its own callback argument.
		this.callback = callback;
	}

	/**
	 * 播放Audio，会先停止当前播放并通知之前的回调
	 * 
	 * @param uri 播放的Uri
	 */
	public void play(Context context, Uri uri, PlaybackCallback callback) {
		// With a null context or uri nothing changes, and any current playback continues.
		if (context == null || uri == null) {
			return;
		}
		this.context = context;
		// The old callback hears onStop for the old uri. stopPlayer() then releases only the
		// player; the earlier mode, sensor registration and wake lock are left as they are.
		if (this.callback != null && this.uri != null) {
			this.callback.onStop(this.uri);
		}
		stopPlayer();
		// 被打断的音频先放弃它的焦点，再换新的监听
		if (audioManager != null) {
			setAudioFocus(audioManager, false);
		}
		// Only permanent loss is handled, so transient losses leave playback running. The loss is
		// reported to the callback as onComplete, not onStop, and then everything is released.
		focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				if (getAudioManager(AudioPlayManager.this) != null) {
					if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
						getAudioManager(AudioPlayManager.this).abandonAudioFocus(getFocusListener(AudioPlayManager.this));
						setFocusListener(AudioPlayManager.this, null);
						if (getCallback(AudioPlayManager.this) != null) {
							getCallback(AudioPlayManager.this).onComplete(getUri(AudioPlayManager.this));
							setCallback(AudioPlayManager.this, null);
						}
						releaseAllOf(AudioPlayManager.this);
					}
				}
			}
		};

		try {
			// 设置电源管理
			powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);

			// 设置声音管理者
			audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

			// With a wired headset plugged in, the sensor is not registered in this call, so no
			// route switching is set up for this clip.
			if (!audioManager.isWiredHeadsetOn()) {
				// 如果没有有线耳机，注册距离传感器
				sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
				proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
			}

			// 申请音频焦点
			setAudioFocus(audioManager, true);

			////////////////////////////////////////////////////////////

			// 设置播放的回调
			this.callback = callback;
			this.uri = uri;

			// 初始化播放器，并且注入播放事件
			player = new MediaPlayer();
			// After onComplete both callback and uri are cleared, so a later stop() sends no
			// onStop.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				// 播放结束
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (getCallback(AudioPlayManager.this) != null) {
						getCallback(AudioPlayManager.this).onComplete(getUri(AudioPlayManager.this));
						setCallback(AudioPlayManager.this, null);
					}
					releaseAllOf(AudioPlayManager.this);
				}
			});

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning true marks the error as handled, so the completion listener is not
					// called as well; the callback gets neither onComplete nor onStop.
					releaseAllOf(AudioPlayManager.this);
					return true;
				}
			});

			// A failed setDataSource is only logged; prepare() then fails on an idle player and
			// lands in the outer catch.
			try {
				player.setDataSource(this.context, uri); //设置数据源
			} catch (IOException e) {
				e.printStackTrace();
			}
			// prepare() blocks the calling thread until the source is ready.
			player.prepare(); //准备和开始播放
			player.start();

			// 开始播放的回调
			if (this.callback != null) {
				this.callback.onStart(this.uri);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// Any failure in setup reports onStop for the new uri and then releases focus, the
			// sensor and the player.
			if (this.callback != null) {
				this.callback.onStop(uri);
				this.callback = null;
			}
			releaseAll();
		}
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		// After completion or focus loss, callback and uri are already null, so stop() only
		// releases resources and notifies nothing.
		if (this.callback != null && this.uri != null) {
			this.callback.onStop(this.uri);
		}
		releaseAll();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 供监听器访问内部状态
	 */
	public static AudioManager getAudioManager(AudioPlayManager audioPlayManager) {
		// The anonymous listeners in play() call these with AudioPlayManager.this to read and
		// clear the manager's fields.
		return audioPlayManager.audioManager;
	}

	public static AudioManager.OnAudioFocusChangeListener getFocusListener(AudioPlayManager audioPlayManager) {
		return audioPlayManager.focusListener;
	}

	public static AudioManager.OnAudioFocusChangeListener setFocusListener(AudioPlayManager audioPlayManager, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
		audioPlayManager.focusListener = onAudioFocusChangeListener;
		return audioPlayManager.focusListener;
	}

	public static PlaybackCallback getCallback(AudioPlayManager audioPlayManager) {
		return audioPlayManager.callback;
	}

	public static PlaybackCallback setCallback(AudioPlayManager audioPlayManager, PlaybackCallback playbackCallback) {
		audioPlayManager.callback = playbackCallback;
		return audioPlayManager.callback;
	}

	public static Uri getUri(AudioPlayManager audioPlayManager) {
		return audioPlayManager.uri;
	}

	/**
	 * Full teardown, the same as stop() but without the onStop notification.
	 */
	public static void releaseAllOf(AudioPlayManager audioPlayManager) {
		audioPlayManager.releaseAll();
	}
	/////////////////////////////////////////////////////////////////////////////////////
}
