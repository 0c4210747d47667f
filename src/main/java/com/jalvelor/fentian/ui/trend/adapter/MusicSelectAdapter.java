/*
 * Binds background-music rows: name, duration shown as minutes and seconds, a downloaded mark, a
 * rounded cover and a play or pause icon. A track counts as downloaded when the music directory
 * holds a file named after the MD5 of its URL. One row at a time is marked as selected through
 * setPlayState, and only that row shows the play-status icon.
 */
package com.jalvelor.fentian.ui.trend.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.FileUtils;
import app.util.Md5Utils;
import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.db.MusicBean;

import java.io.File;
import java.util.List;

public class MusicSelectAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    /**
     * Adapter position of the row showing the play-status icon; -1 matches no row.
     */
    private int selectedPosition = -1;
    private boolean playing;

    public MusicSelectAdapter(@Nullable List<MusicBean> data) {
        super(R.layout.item_music_bg, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean item) {
        int musicTime = item.musicTime;
        int musicMinute = musicTime / 60;
        int musicSecond = musicTime % 60;
        // Splits whole seconds into minutes and seconds with the seconds zero-padded, for example
        // 125 gives 2:05.
        String musicTimeStr = String.format("%01d:%02d", musicMinute, musicSecond);
        helper.setText(R.id.tv_music_name, item.musicName)
                .setText(R.id.tv_music_time, musicTimeStr)
                .addOnClickListener(R.id.tv_is_local);

        String musicUrl = item.musicUrl;
        helper.setText(R.id.tv_is_local,R.string.tx_used);
        //根据Url加密成文件名，看看文件是否存在
        File file = new File(FileUtils.getMusicDir(), Md5Utils.md5(musicUrl));
        if (file.exists()) {
            helper.setVisible(R.id.iv_has_download,true);
        }else {
            helper.setVisible(R.id.iv_has_download,false);
        }

        if (!TextUtils.isEmpty(item.imgUrl)) {
            GlideImageLoader.loadRounded(mContext, item.imgUrl, 10, ((ImageView) helper.getView(R.id.iv_music_show)));
        }

        // The icon depends on playing: ic_audio_pause while playing, ic_bg_music_pause otherwise.
        // All other rows hide it, which clears recycled rows.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.iv_play_status, playing ? R.drawable.ic_audio_pause : R.drawable.ic_bg_music_pause)
                    .setVisible(R.id.iv_play_status, true);
        } else {
            helper.setVisible(R.id.iv_play_status, false);
        }
    }

    /**
     * Only stores the state. Rows change only when they are bound again, so the caller must
     * refresh the affected rows.
     */
    public void setPlayState(int position, boolean onPlay) {
        selectedPosition = position;
        playing = onPlay;
    }
}
