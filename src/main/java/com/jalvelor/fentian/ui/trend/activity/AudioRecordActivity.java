/*
 * Records microphone audio, optionally mixes in a looping background MP3, saves the result as an
 * MP3 file and passes it to the publishing screen. toggleRecord opens the 16 kHz mono AudioRecord,
 * starts the recording thread and starts the one-second timer. The playback thread decodes the
 * background track into an AudioTrack and, while recording, queues copies of each block in
 * playChunks. The recording thread queues microphone blocks in recordChunks, pairs them with
 * queued music blocks, mixes and clamps the samples and writes them to a temp PCM file. On
 * completion the thread is joined, the PCM is converted to MP3, and encoderMp3Done checks the
 * file's duration before launching PublishAudioActivity. The threads share the recording,
 * recordingStarted and playbackRunning flags, the volume, and the decoder and playChunks locks;
 * initView2 must allocate buffers and configure the encoder before any of this runs.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.image.GlideImageLoader;

import androidx.loader.content.Loader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.mp3.mp3codec.IMP3EncoderDoneNotify;
import com.common.utils.mp3.mp3codec.Mp3DecoderJni;
import com.common.utils.mp3.mp3codec.Mp3EncoderWrap;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.TrendKeyWord;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.RippleDiffuse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Implements the encoder's done callback, which initView2 registers and onDestroy removes.
 */
public class AudioRecordActivity extends SimpleActivity implements IMP3EncoderDoneNotify {

    @BindView(R.id.tv_rec_web)
    public TextView mTvRecWeb;
    @BindView(R.id.iv_header)
    public ImageView mIvHeader;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_bg)
    public TextView mTvBg;
    @BindView(R.id.tv_rec_time)
    public TextView mTvRecTime;
    @BindView(R.id.tv_rec_tip)
    public TextView mTvRecTip;
    @BindView(R.id.iv_center_status)
    public ImageView mIvRecordStatus;
    @BindView(R.id.tv_center_status)
    public TextView mTvStatus;
    @BindView(R.id.rp_control)
    public RippleDiffuse mRpControl;
    @BindView(R.id.iv_restart)
    public ImageView mIvRestart;
    @BindView(R.id.tv_restart)
    public TextView mTvRestart;
    @BindView(R.id.iv_complete)
    public ImageView mIvComplete;
    @BindView(R.id.tv_complete)
    public TextView mTvComplete;
    @BindView(R.id.sk_bar)
    public SeekBar mSkBar;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.iv_bg_audio_control)
    public ImageView mIvBgAudioControl;
    @BindView(R.id.bg_audio_name)
    public TextView mBgAudioName;
    @BindView(R.id.rl_bg_container)
    public RelativeLayout mRlBgContainer;
    @BindView(R.id.tv_rec_ing_tip)
    public TextView mTvRecIngTip;
    /**
     * Request code for the background-music picker; onActivityResult only reacts to results
     * carrying this code.
     */
    private static final int REQUEST_CODE_MUSIC = 0xa1;
    private String musicPath;
    /**
     * Block length in samples, shared by both threads. Every queued chunk has this length, and the
     * mixing loops index exactly this many samples.
     */
    private int bufferSize = 2048; // 音频缓冲区大小
    private short[] recordBuffer;

    /**
     * 播放线程运行标志
     */
    private boolean playbackRunning = true;
    /**
     * 音频数据队列（播放）
     */
    public LinkedList<short[]> playChunks = new LinkedList<short[]>();
    /**
     * 音频数据队列（录音）
     */
    public LinkedList<short[]> recordChunks = new LinkedList<short[]>();
    /**
     * 解码后的背景音乐数据
     */
    private short[] playBuffer;
    private Thread playThread;
    private Thread recordThread;
    private Thread audioThread;
    private AudioRecord audioRecord;
    /**
     * Set while sound is being captured and cleared during a pause, so mic data read while paused
     * is dropped.
     */
    private boolean recording;
    /**
     * Set for a whole session; the recording thread loops while it is true, so clearing it ends
     * the thread and closes the temp file.
     */
    private boolean recordingStarted;
    /**
     * Assigned by the recording thread when it starts, not by the UI thread.
     */
    private File recordFile;

    /**
     * 音量
     */
    private float volume = 0.5f;
    // 采样率
    public static final int SAMPLE_RATE = 16000;
    // 声道数，单声道
    public static final int CHANNEL_MONO = 1;
    // MP3 编码参数
    public static final int BIT_RATE = 128;
    public static final int MP3_MODE = 7;
    public static final int MP3_QUALITY = 3;
    private Loader loader;
    /**
     * Incremented by the timer only while recording is true, so paused time is not counted.
     */
    public int recordSeconds;
    private boolean timerStarted;
    private TrendKeyWord keyWord;
    private String headUrl;
    private Dialog dialog;

    /**
     * Single handler for every clickable control, dispatched on the view id.
     */
    @OnClick({2131296911, 2131297541, 2131297036, 2131298531, 2131297619, 2131298510, 2131298509, 2131296944,
            2131298337, 2131298304})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showExitDialog();
                break;
            case R.id.rp_control:
                // Caps a session at 180 counted seconds; any tap after that is refused with a
                // toast.
                if (recordSeconds >= 180) {
                    ToastUtil.showTextShort("语音最长录制3分钟");
                    return;
                }
                toggleRecord();
                break;
            case R.id.iv_restart:
            case R.id.tv_restart:
                showRestartDialog();
                break;
            case R.id.iv_complete:
            case R.id.tv_complete:
                // A zero-length temp file means nothing was written, which is reported as a
                // permission or microphone-busy problem.
                if (recordFile.length() == 0) {
                    ToastUtil.showTextShort("请检查是否开启权限及录音是否被其他应用占用");

                    return;
                }
                // Completion needs at least 30 counted seconds; 29 or fewer shows the minimum-time
                // message.
                if (recordSeconds > 29) {
                    // Clearing both flags ends the thread loop, and stop() releases any blocked
                    // read. Joining then waits until the stream is flushed and closed, so the
                    // converter reads a complete PCM file.
                    recording = false;
                    recordingStarted = false;
                    int result;
                    audioRecord.stop();
                    if (recordThread != null) {
                        try {
                            recordThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Writes the MP3 beside the temp file with ".mp3" appended. encoderMp3Done
                    // reads it back from this same path.
                    result = Mp3EncoderWrap.newInstance().pcmfileConvertMP3file(recordFile.getAbsolutePath(), recordFile.getAbsolutePath() + ".mp3");
                    if (result == 0) {
                        LogUtils2.log(recordFile.getAbsolutePath() + ".mp3");
                    }
                    // The flag stays cleared, so the recording thread has left its loop and closed
                    // the temp file.
                    recordingStarted = false;
                } else {
                    ToastUtil.showResShort(R.string.tx_rec_min_time);
                }
                break;
            case R.id.iv_bg_audio_control:
                // With no track chosen yet, the icon opens the picker; once a track is loaded it
                // toggles playback.
                if (TextUtils.isEmpty(musicPath)) {
                    Intent intent = new Intent(activity, AudioSelectActivity.class);
                    intent.putExtra("musicType", 1);
                    startActivityForResult(intent, REQUEST_CODE_MUSIC);
                } else {
                    togglePlayback();
                }
                break;
            // The container always opens the picker, so the user can replace a loaded track.
            case R.id.rl_bg_container:
                Intent intent = new Intent(activity, AudioSelectActivity.class);
                intent.putExtra("musicType", 1);
                startActivityForResult(intent, REQUEST_CODE_MUSIC);
                break;
            default:
                break;
        }
    }

    /**
     * Also serves as the lock for every decoder call, because the playback thread reads from it
     * while the UI thread may reopen or rewind it.
     */
    private Mp3DecoderJni mp3Decoder;
    private AudioTrack audioTrack;

    /**
     * Starts the playback thread on first use, then flips the track between playing and paused. It
     * needs audioTrack to exist, which prepareBackgroundMusic creates; every caller either checks
     * for null or requires a chosen track first.
     */
    private void togglePlayback() {
        startPlaybackThread();
        int state = audioTrack.getPlayState();
        if (state == AudioTrack.PLAYSTATE_PLAYING) {
            mIvBgAudioControl.setImageResource(R.drawable.ic_bg_music_pause);
            audioTrack.pause();
        } else if (state == AudioTrack.PLAYSTATE_STOPPED || state == AudioTrack.PLAYSTATE_PAUSED) {
            audioTrack.play();
            mIvBgAudioControl.setImageResource(R.drawable.ic_bg_music_playing);
        }
    }

    /**
     * Three states. Not started: open the mic and begin a session. Started and recording: pause.
     * Started and paused: resume. Background music follows the recording, pausing and resuming
     * with it.
     */
    private void toggleRecord() {
        if (recordingStarted) {
            if (recording) {
                recording = false;
                mRpControl.setPause();

                // Pauses the music too, so that no background blocks are queued while the mic is
                // paused.
                if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    togglePlayback();

                }
                mIvRecordStatus.setImageResource(R.drawable.ic_voice_init);
                mIvRecordStatus.setImageAlpha(60);
                mTvStatus.setText(R.string.tx_go_on_rec);
                setControlsVisibility(View.VISIBLE);
                mTvRecIngTip.setVisibility(View.GONE);
            } else {
                if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    togglePlayback();

                }
                mRpControl.setStart();
                mTvRecIngTip.setVisibility(View.VISIBLE);
                recording = true;
                mIvRecordStatus.setImageResource(R.drawable.ic_voice_pause);
                mIvRecordStatus.setImageAlpha(255);
                setControlsVisibility(View.GONE);
            }
        } else {
            // bufferSize is passed here as a byte count, while the thread asks for bufferSize
            // shorts per read. Reads can therefore return fewer samples, and the half-chunk path
            // in the recording thread handles those.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            // Fails if the permission is missing or the mic is busy. The flags stay false, so a
            // later tap tries again.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                ToastUtil.showTextShort(getString(R.string.tx_check_record_permission));
                return;
            }
            recordingStarted = true;
            recording = true;
            mRpControl.setStart();
            mIvRecordStatus.setImageResource(R.drawable.ic_voice_pause);
            mIvRecordStatus.setImageAlpha(255);

            audioRecord.startRecording();
            setControlsVisibility(View.GONE);
            // After a restart, the previous thread must leave its loop and close its file before a
            // new thread replaces recordThread and recordFile.
            if (recordThread != null) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                recordThread = null;
            }
            startRecordingThread();
            mIvRecordStatus.setImageResource(R.drawable.ic_voice_pause);
            // Starts a loaded background track together with the new session.
            if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                togglePlayback();

            }
            mTvRecIngTip.setVisibility(View.VISIBLE);
            // Only the first call creates the interval, so restarts reuse the same timer.
            startTimer();
        }
    }

    /**
     * Asks for confirmation only once a session has started; otherwise the screen closes at once.
     */
    private void showExitDialog() {
        if (recordingStarted) {
            DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_audio_del_tips), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                    dialog.dismiss();
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Sets the shared application field chatRoomId to "1" whenever this screen is set up.
     */
    private void resetAppFlag() {

        MsApplication.chatRoomId = "1";
    }

    /**
     * Setup order matters: pause the global player, read the keyword extra, and configure the MP3
     * encoder (mono, 16000 Hz in and out). Only then are the record and play buffers allocated,
     * which both threads use later.
     */
    @Override
    public void initView2() {
        if (MsApplication.getPlayerService() != null) {
            MsApplication.getPlayerService().pause();
        }
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {

            this.keyWord = new TrendKeyWord(keyWord);
        }
        mTvRecWeb.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        Mp3EncoderWrap.newInstance().createEncoder();
        //注册回调
        Mp3EncoderWrap.newInstance().registerCallback(this);
        //     配置编码器
        Mp3EncoderWrap.newInstance().initMp3Encoder(CHANNEL_MONO, SAMPLE_RATE, SAMPLE_RATE, BIT_RATE, MP3_QUALITY, MP3_MODE);
        recordBuffer = new short[bufferSize];
        playBuffer = new short[bufferSize];
        mp3Decoder = new Mp3DecoderJni();
        mTvRecTime.setText("0'00\" /3'00\"");

        CustomerCenterBean customerCenterBean = MsApplication.customerCenter;
        if (customerCenterBean != null) {
            headUrl = customerCenterBean.headUrl;
            if (!TextUtils.isEmpty(headUrl)) {
                GlideImageLoader.loadCircle(activity, headUrl, mIvHeader);
                GlideImageLoader.loadWithTagCheck(activity, headUrl, mIvBg);
            } else {
                // Both images use the boy drawable when sexType is "1" and the girl drawable
                // otherwise. The second line writes the test negated but selects the same result.
                GlideImageLoader.loadResourceFitCenter(activity, "1".equals(customerCenterBean.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl, mIvHeader);
                GlideImageLoader.loadWithTagCheck(activity, !"1".equals(customerCenterBean.sexType) ? R.drawable.ic_girl : R.drawable.ic_boy, mIvBg);
            }
        }
        mSkBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the 0–100 slider to a 0.0–1.0 gain; for example, 75 gives 0.75. The
                // recording thread reads the same field to scale background samples in the mix.
                volume = progress / 100.0f;
                mTvProgress.setText(progress + " %");
                if (audioTrack != null) {
                    audioTrack.setStereoVolume(volume, volume);//设置当前音量大小
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        initViews();
        resetAppFlag();
        // The permission results are only logged. A missing mic permission shows up later through
        // the AudioRecord state check in toggleRecord.
        addDisposable(new RxPermissions(activity).requestEach(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permissionResult) throws Exception {
                Log.d("SkinActivity", "permission = " + permissionResult);
                String permission = permissionResult.name;
                switch (permission) {
                    case Manifest.permission.RECORD_AUDIO:
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        break;

                }
            }
        }));
    }

    private void initViews() {

    }

    /**
     * Opens the chosen file under the decoder lock so the playback thread cannot read while it is
     * being reset. It then builds a stereo streaming AudioTrack for it.
     */
    private void prepareBackgroundMusic(String musicPath) {
        this.musicPath = musicPath;
        synchronized (mp3Decoder) {
            mp3Decoder.initAudioPlayer(musicPath, 0);
        }
        // The decoder's reported rate is halved for the track; for example, a reported 88200 gives
        // 44100.
        int audioSamplerate = mp3Decoder.getAudioSamplerate() / 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioSamplerate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // The starting gain is slider progress × 0.5 / 100, so 50 gives 0.25. Moving the slider
        // later switches to progress / 100.
        float setStereoVolume = mSkBar.getProgress() * 0.5f / 100;

        audioTrack.setStereoVolume(setStereoVolume, setStereoVolume);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_record;
    }

    /**
     * Creates the thread once and keeps it until onDestroy clears playbackRunning. While the track
     * is stopped or paused it polls once a second; otherwise it decodes one block, queues a copy
     * if recording, and writes the block to the track.
     */
    private void startPlaybackThread() {
        if (playThread == null) {
            playThread = new Thread(new Runnable() {
                public void run() {
                    while (playbackRunning) {
                        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                            // 未在播放时等待
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {//正常播放
                            int readSize;
                            synchronized (mp3Decoder) {
                                readSize = mp3Decoder.getAudioBuf(playBuffer, bufferSize);
                            }
                            if (recording) {
                                synchronized (playChunks) {
                                    // A clone is needed because playBuffer is overwritten by the
                                    // next decode, while the queued block is consumed later by the
                                    // recording thread.
                                    playChunks.add(playBuffer.clone());
                                }
                            }

                            LogUtils2.log("startPlayAudio" + "========" + "readSize" + "========" + playBuffer.length);
                            // The full block length is written whatever readSize was, so a final
                            // partial block is written padded with whatever playBuffer still
                            // holds.
                            audioTrack.write(playBuffer, 0, bufferSize);
                            // 读取数据长度为0时从头循环播放
                            if (readSize == 0) {
                                // Stops the track, rewinds the decoder under the lock, then plays
                                // again, so the track loops without the thread leaving its loop.
                                audioTrack.stop();
                                synchronized (mp3Decoder) {
                                    mp3Decoder.rePlayAudioFile();//循环播放音频
                                }
                                audioTrack.play();
                            }
                        }
                    }
                }
            });
            playThread.start();
        }
    }

    /**
     * Names the temp file after the current time in milliseconds. Each pass reads one mic block,
     * queues it if recording, then writes at most one output block. DataOutputStream writes each
     * short big-endian.
     */
    private void startRecordingThread() {
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DataOutputStream dos = null;
                String currentFormat = new Date().getTime() + "";
                recordFile = new File(FileUtils.getMusicDir(), currentFormat + ".temp");
                try {
                    int bufferReadResult = 0;
                    dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recordFile)));
                    while (recordingStarted) {
                        bufferReadResult = audioRecord.read(recordBuffer, 0, bufferSize);
                        if (recording) {
                            // 录音数据放入队列，不足一整块时两次拼成一块
                            short[] buf = recordBuffer.clone();
                            if (bufferReadResult == bufferSize) {
                                recordChunks.add(recordBuffer.clone());
                            } else {
                                if (firstHalfPending) {
                                    firstHalfPending = false;
                                    System.arraycopy(buf, 0, halfBuffer, 0, buf.length / 2);
                                    continue;
                                }
                                firstHalfPending = true;
                                System.arraycopy(buf, 0, halfBuffer, buf.length / 2, buf.length / 2);
                                recordChunks.add(halfBuffer.clone());
                                halfBuffer = new short[bufferSize];
                                LogUtils2.log(bufferReadResult + "startRecord" + "========" + "readSize" + "========" + halfBuffer.length);
                            }
                        }
                        try {
                            int playSize;
                            synchronized (playChunks) {
                                playSize = playChunks.size();
                            }
                            int recordSize = recordChunks.size();
                            // With both queues non-empty, one block of each is mixed sample by
                            // sample. Example: a play sample of 20000 at volume 0.5 gives 10000;
                            // adding a mic sample of 25000 gives 35000, which is clamped to 32767.
                            if (playSize > 0 && recordSize > 0) { //混音
                                short[] play;
                                synchronized (playChunks) {
                                    play = playChunks.removeFirst();
                                }
                                short[] record = recordChunks.removeFirst();
                                for (int i = 0; i < bufferSize; i++) {
                                    int mix = (int) (play[i] * volume) + record[i]; // 直接把2个声音相加混音
                                    if (mix > Short.MAX_VALUE) {
                                        mix = Short.MAX_VALUE;
                                    } else if (mix < -Short.MAX_VALUE) {
                                        mix = -Short.MAX_VALUE;
                                    }
                                    dos.writeShort(mix);
                                }
                            } else if (playSize > 0) {
                                short[] play;
                                synchronized (playChunks) {
                                    play = playChunks.removeFirst();
                                }
                                for (int i = 0; i < bufferSize; i++) {
                                    dos.writeShort((short) (play[i] * volume));
                                }
                            } else if (recordSize > 0) {
                                short[] record = recordChunks.removeFirst();
                                for (int i = 0; i < bufferSize; i++) {
                                    dos.writeShort(record[i]);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showTextShort(e.getMessage());
                } finally {
                    // Flush and close run even if the loop ended with an error, so a thread that
                    // joins this one finds the file complete.
                    if (dos != null)
                        try {
                            dos.flush();
                        } catch (IOException e) {
                            ToastUtil.showTextShort(e.getMessage());
                        } finally {
                            try {
                                dos.close();
                            } catch (IOException e) {
                                ToastUtil.showTextShort(e.getMessage());
                            }
                        }
                }
            }
        });
        recordThread.start();
    }

    /**
     * Half-chunk pairing state, touched only by the recording thread. Starting true means the next
     * short read fills the first half.
     */
    public boolean firstHalfPending = true;
    public short[] halfBuffer = new short[bufferSize];

    /**
     * Ticks once per second on RxJava's default interval scheduler. The tick counts only while
     * recording and calls onRecordFinished once the count reaches 181. It formats the label, so 75
     * seconds gives 1'15" /3'00"; the label is updated only while recording.
     */
    private void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        addDisposable(Observable.interval(1, TimeUnit.SECONDS).map(new Function<Long, String>() {
            @Override
            public String apply(Long aLong) throws Exception {
                if (recording) {
                    recordSeconds++;
                    if (recordSeconds >= 181) {
                        onRecordFinished();
                    }
                }
                int minute = recordSeconds / 60;
                int second = recordSeconds % 60;
                return "" + String.format("%01d'%02d\" /3'00\"", minute, second);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (recording)
                    mTvRecTime.setText(s);
            }
        }));
    }

    /**
     * On the UI thread, toggleRecord pauses the session, since it is still started and recording.
     * The restart and complete controls are then shown with the status text hidden.
     */
    private void onRecordFinished() {
        AudioRecordActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleRecord();
                recording = false;
                mIvRecordStatus.setImageResource(R.drawable.ic_voice_init);
                mTvStatus.setVisibility(View.GONE);
                mIvRestart.setVisibility(View.VISIBLE);
                mTvRestart.setVisibility(View.VISIBLE);
                mIvComplete.setVisibility(View.VISIBLE);
                mTvComplete.setVisibility(View.VISIBLE);
                mTvRecIngTip.setVisibility(View.GONE);
                mIvRecordStatus.setImageAlpha(255);
            }
        });
    }

    private void setControlsVisibility(int visibility) {
        mTvStatus.setVisibility(visibility);
        mIvRestart.setVisibility(visibility);
        mTvRestart.setVisibility(visibility);
        mIvComplete.setVisibility(visibility);
        mTvComplete.setVisibility(visibility);
    }

    /**
     * Clamps the counted time to 10–180 seconds, so 7 becomes 10 and 181 becomes 180. It then
     * opens the MP3 in a MediaPlayer to read its length in milliseconds before releasing the
     * player.
     */
    @Override
    public void encoderMp3Done() {
        if (recordSeconds < 10) {
            recordSeconds = 10;
        } else if (recordSeconds > 180) {
            recordSeconds = 180;
        }

        String mp3FilePath = recordFile.getAbsolutePath() + ".mp3";
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {

            mediaPlayer.setDataSource(mp3FilePath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        double duration = mediaPlayer.getDuration();
        LogUtils2.log(recordSeconds + "    mRecordTime  ### duration: " + duration);
        mediaPlayer.release();
        AudioRecordActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The MP3 is accepted only if its duration is positive and exceeds the counted
                // seconds by less than 5. For example, 33000 ms against 30 s gives 3, which is accepted.
                if (duration > 0 && duration / 1000 - recordSeconds < 5) {
                    PublishAudioActivity.launch(activity, mp3FilePath, headUrl, recordSeconds, keyWord == null ? "" : keyWord.keyWord);
                    finish();
                } else {
                    ToastUtil.showTextShort("录制失败");
                    finish();
                }

            }
        });
    }

    @Override
    public void handleBackPressed() {
        showExitDialog();
    }

    /**
     * On confirm, clearing recordingStarted ends the thread loop, the mic is stopped and released,
     * the count is reset and the temp file deleted. toggleRecord then starts a new session from
     * scratch because recordingStarted is now false.
     */
    private void showRestartDialog() {
        DialogUtils.showCustomDialogTwoButtons(activity, getString(R.string.tx_aba_rec), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recordingStarted = false;
                audioRecord.stop();
                audioRecord.release();
                recordSeconds = 0;
                recordFile.delete();
                toggleRecord();
                dialog.dismiss();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Takes the name and path from the picker result and updates the label and icon. A playing
     * track is stopped before prepareBackgroundMusic builds a new track for the new file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MUSIC) {
                String name = data.getStringExtra("musicName");
                final String path = data.getStringExtra("musicPath");
                mBgAudioName.setText(name);
                mRlBgContainer.setBackgroundResource(R.drawable.sp_music_bg);
                mIvBgAudioControl.setImageResource(R.drawable.ic_bg_music_pause);
                if (audioTrack != null) {
                    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.stop();

                    }
                    prepareBackgroundMusic(path);
                } else {
                    prepareBackgroundMusic(path);
                }
            }
        }
    }

    /**
     * Launcher that passes the keyword read back in initView2.
     */
    public static void start2(Context activity, String keyWord) {
        Intent intent = new Intent(activity, AudioRecordActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Both loop flags are cleared first so the threads can leave their loops. Stopping and
        // releasing the track and mic unblock pending calls before each join.
        playbackRunning = false;
        recordingStarted = false;
        if (playThread != null) {
            audioTrack.stop();
            audioTrack.release();
            try {
                playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (recordThread != null) {
            audioRecord.stop();
            audioRecord.release();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        // Encoder and decoder are released only after both threads have been joined, so neither
        // thread is still using them.
        Mp3EncoderWrap.newInstance().destroyCallback();
        Mp3EncoderWrap.newInstance().destroyMp3Encoder();
        if (mp3Decoder != null) {
            mp3Decoder.closeAudioFile();
        }
        super.onDestroy();
    }

    /**
     * Restarts the ripple animation by pausing it and starting it again if a recording is in
     * progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (recording) {
            mRpControl.setPause();
            mRpControl.setStart();
        }
    }
}
