/*
 * Shows editable album tiles from URL strings in which the literal "default" entry stands for the
 * add tile. Tapping the add tile starts AlbumActivity for result with request code 33 and passes
 * the real URLs comma-joined. Tapping a photo opens PhotoActivity on a copy of the list without
 * the add tile. Each bind also refreshes the photo count shown by an EditInfoActivity host.
 */
package com.jalvelor.fentian.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtils;
import app.image.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.mine.activity.AlbumActivity;
import com.jalvelor.fentian.ui.mine.activity.EditInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class EditAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;
    /**
     * Same list the adapter displays, so the count and click handlers see any later change to it.
     */
    private List albums;

    public EditAlbumAdapter(Context context, int layoutResId, List<String> albums) {
        super(layoutResId, albums);
        // The context must be an Activity; any other context fails this cast.
        this.activity = (Activity) context;
        this.albums = albums;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Captured at bind time; the click handler below uses this value.
        final int position = helper.getAdapterPosition();
        int size = albums.size();
        // A list of 8 whose eighth entry is not "default" counts 8; otherwise one entry is taken
        // as the add tile, e.g. 5 entries count 4.
        int realSize = (size == 8 && !albums.get(7).equals("default")) ? 8 : size - 1;
        if (activity instanceof EditInfoActivity)
            ((EditInfoActivity) activity).mEditInfoTvCount.setText(activity.getString(R.string.album_count, realSize));
        ImageView iv = helper.getView(R.id.item_album_iv);
        ImageView deleteIv = helper.getView(R.id.item_album_delete);
        if (item.equals("default")) {
            iv.setImageResource(R.drawable.ic_add_iv);
            deleteIv.setVisibility(View.GONE);
        } else {
            deleteIv.setVisibility(View.GONE);
            GlideImageLoader.loadWithCrossFade(activity, item, iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albums.get(position).equals("default")) {
                    Intent intent = new Intent(activity, AlbumActivity.class);
                    List<String> albumList = new ArrayList<>(albums);
                    // Removes only the first "default" entry from the copy.
                    albumList.remove("default");
                    //noinspection unchecked
                    intent.putExtra("album", CommonUtils.joinWithComma(albumList));
                    activity.startActivityForResult(intent, 33);
                } else {
                    // The preview starts at this row's position less one.
                    showPhotoPreview(position - 1);
                }
            }
        });
    }

    private void showPhotoPreview(int index) {
        List<String> list = new ArrayList<>(albums);
        list.remove("default");

        PhotoActivity.PhotoConfig config = new PhotoActivity.PhotoConfig();
        config.urls(list).selectMode(false).position(index).showBanner(false);
        PhotoActivity.launch(activity, config);
    }
}
