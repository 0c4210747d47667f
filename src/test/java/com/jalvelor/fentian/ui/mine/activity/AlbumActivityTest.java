package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The picked photo is uploaded, under the start's native graphics, which read the picked file through java.io. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsUploadedToTheAlbum() throws IOException {
        StubState.User user = HostApplication.backend().state().addUser("13900000571", "Snap", 1);
        MainActivity main = MineFragmentTest.mine("13900000571");
        main.findViewById(R.id.tv_edit).performClick();
        Activity edit = Host.follow(main);
        Host.await(() -> "Snap".equals(Host.text(edit.findViewById(R.id.info_tv_nickname)).trim()));
        Host.row(edit.findViewById(R.id.edit_info_recycler), 0).findViewById(R.id.item_album_iv).performClick();
        Activity album = Host.follow(edit);
        RecyclerView pics = album.findViewById(R.id.pic_recycler);
        Host.row(pics, 0).findViewById(R.id.item_album_iv).performClick();
        File photo = new File(album.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent pick = shadowOf(album).getNextStartedActivity();
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, pics.getAdapter().getItemCount());
        album.findViewById(R.id.tv_right).performClick();
        shadowOf(edit).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Host.await(() -> true);
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(Host.await(() -> user.photos().size() == 1));
        assertTrue(user.photos().get(0), user.photos().get(0).contains("/oss/user_album/"));
    }
}
