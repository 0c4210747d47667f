/*
 * Wraps a list of MusicBean entries for background music.
 */
package com.jalvelor.fentian.module.bean;

import com.jalvelor.fentian.module.db.MusicBean;

import java.util.List;

public class MusicBgListBean {

    public List<MusicBean> backgroundMusicList;
}
