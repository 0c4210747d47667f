/*
 * Shows background music tracks fetched from the API and lets the user preview or pick one. A row
 * tap plays, pauses or resumes a track through one shared MediaPlayer, using a cached file under
 * the music directory when one exists and streaming the URL otherwise, while playingPosition
 * records which row the player holds. A tap on a row's child view returns the track's name and
 * local path to the caller when musicType is 1, downloading the track first if it is not cached.
 * The player is released on pause while playing and on destroy, and the released flag keeps that
 * to once per player.
 */
package com.jalvelor.fentian.ui.trend.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import http.download.DownloadCallback;
import http.download.Downloader;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.MusicBgListBean;
import com.jalvelor.fentian.module.db.MusicBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.trend.adapter.MusicSelectAdapter;
import com.jalvelor.fentian.widget.LoadingStatusLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class AudioSelectActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.rcv_audio_list)
    public RecyclerView mRcvAudioList;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    /**
     * Read from the "musicType" extra with a default of 0; only the value 1 makes a chosen track
     * set a result and finish the activity.
     */
    private int musicType;
    private ProgressDialog progressDialog;
    private List<MusicBean> musicList;
    private MusicSelectAdapter musicAdapter;
    /**
     * -1 means no row holds the player, so the next row tap always goes through the
     * reset-and-prepare path.
     */
    private int playingPosition = -1;
    private MediaPlayer mediaPlayer;
    private ApiService repository;
    /**
     * Set by releasePlayer and cleared when a tap creates a new player, so each player is
     * released once.
     */
    public boolean released = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_select;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_bg_music);
        mRcvAudioList.setLayoutManager(new LinearLayoutManager(activity));
        musicList = new ArrayList<>();
        musicAdapter = new MusicSelectAdapter(musicList);
        mRcvAudioList.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setOnItemChildClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            musicType = intent.getIntExtra("musicType", 0);
        }
        repository = MsApplication.getAppComponent().getApiService();
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadBackgroundMusic();
            }
        });
        loadBackgroundMusic();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        goBack();
    }

    /**
     * Requests the list with the fixed argument "1", subscribing on an IO thread and delivering on
     * the main thread. A response with code 0 and a non-empty list shows the rows. Code 0 with a
     * null or empty list shows the empty state with a blank message, and any other code shows the
     * server's message.
     */
    private void loadBackgroundMusic() {
        addDisposable(repository.getBackgroundMusic("1")
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new LoadingSubscriber<HttpResponse<MusicBgListBean>>() {
                    @Override
                    public void onNext(HttpResponse<MusicBgListBean> mMusicBgListBeanHttpResponse) {
                        if (mMusicBgListBeanHttpResponse.getCode() == 0 && mMusicBgListBeanHttpResponse.getData() != null) {
                            List<MusicBean> backgroundMusicList = mMusicBgListBeanHttpResponse.getData().backgroundMusicList;
                            if (backgroundMusicList != null && backgroundMusicList.size() > 0) {
                                mLoadingStatusLayout.setSuccess();
                                // Rows are appended to the list the adapter already holds rather
                                // than replacing it, so the adapter keeps the same list reference.
                                musicList.addAll(backgroundMusicList);
                                musicAdapter.notifyDataSetChanged();
                            } else {
                                mLoadingStatusLayout.setLoadingFailed("", R.drawable.ic_list_empty);
                            }
                        } else {
                            mLoadingStatusLayout.setLoadingFailed(mMusicBgListBeanHttpResponse.getMessage(), R.drawable.ic_list_empty);
                        }
                    }
                })
        );
    }

    private void releasePlayer() {
        // Guard makes the release run at most once per created player.
        if (released) {
            return;
        }
        released = true;
        // The player is stopped if playing, then released in any state and the field cleared.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // Clearing the row index means a later tap on the same row prepares the track again
            // instead of calling start on a released player.
            playingPosition = -1;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After completion the player still holds its data source, but with no row recorded a tap
        // on the same row resets and prepares it again.
        playingPosition = -1;
        musicAdapter.setPlayState(playingPosition, false);
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Looks for a cached copy named by Md5Utils.md5 of the track URL. If the copy exists it is
     * returned at once; if not, it is downloaded to the same name plus ".temp" and renamed when
     * done, so the existence check never matches a partial download.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
        final MusicBean musicBean = musicList.get(i);
        String s = Md5Utils.md5(musicBean.musicUrl);
        final String musicFileName = s;
        File file = new File(FileUtils.getMusicDir(), s);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.putExtra("musicName", musicBean.musicName);
            intent.putExtra("musicPath", file.getAbsolutePath());
            if (musicType == 1) {
                setResult(RESULT_OK, intent);
                // Only the cached branch releases here; the download branch finishes without it
                // and leaves the release to onDestroy.
                releasePlayer();
                finish();
            }
        } else {
            new Downloader()
                    .executeDownload(MsApplication.getAppComponent().getDataRepository(), musicBean.musicUrl, new DownloadCallback<ResponseBody>(FileUtils.getMusicDir(), musicFileName + ".temp", true) {
                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils2.log("下载==progress   onError ");
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onStart() {
                            LogUtils2.log("下载==progress   onStart ");
                            // onProgress and onComplete use progressDialog without a null check,
                            // so they rely on onStart having created it first.
                            progressDialog = DialogUtils.showProgressDialog(activity, "", musicBean.musicName);
                            progressDialog.setMax(100);
                        }

                        @Override
                        public void onComplete() {
                            progressDialog.dismiss();
                            File tempFile = new File(FileUtils.getMusicDir(), musicFileName + ".temp");
                            File file = new File(FileUtils.getMusicDir(), musicFileName);
                            // The rename gives the file its final cache name, so the next
                            // selection or preview of this track finds it and skips the download.
                            tempFile.renameTo(file);
                            Intent intent = new Intent();
                            intent.putExtra("musicName", musicBean.musicName);
                            intent.putExtra("musicPath", file.getAbsolutePath());
                            if (musicType == 1) {
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onProgress(long bytesRead, long contentLength) {
                            LogUtils2.log("下载==progress    " + bytesRead + "    total   " + contentLength);
                            // Multiplying before dividing keeps integer precision: 512000 bytes of
                            // 2048000 gives 51200000 / 2048000 = 25.
                            long progress = bytesRead * 100 / contentLength;
                            progressDialog.setProgress((int) progress);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            LogUtils2.log("下载==progress   onSuccess ");
                        }
                    });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The player is created lazily on the first tap or after a release, and released is
        // cleared so the next releasePlayer call takes effect.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            released = false;
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
        // Tapping the row that already holds the player toggles it between pause and resume
        // without preparing again.
        if (playingPosition == i) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                musicAdapter.setPlayState(playingPosition, false);
            } else {
                musicAdapter.setPlayState(playingPosition, true);
                mediaPlayer.start();
            }
            musicAdapter.notifyDataSetChanged();
            return;
        }
        // A different row stops any playback and resets the player to Idle, the only state in
        // which setDataSource is allowed.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playingPosition = i;
        musicAdapter.setPlayState(playingPosition, true);
        MusicBean musicBean = musicList.get(playingPosition);
        final String s = Md5Utils.md5(musicBean.musicUrl);
        File file = new File(FileUtils.getMusicDir(), s);
        // A cached file is preferred over streaming; either way prepareAsync returns at once and
        // playback starts in onPrepared.
        if (file.exists()) {
            try {
                mediaPlayer.setDataSource(activity, Uri.fromFile(file));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mediaPlayer.setDataSource(activity, Uri.parse(musicBean.musicUrl));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing track is released on pause; a paused or preparing player is released in
        // onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Called when prepareAsync completes; pause and resume of the same row are handled in
        // onItemClick, not here.
        this.mediaPlayer.start();
    }
}
