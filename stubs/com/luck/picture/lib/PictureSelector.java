/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served at a version matching the
 * callers): picks media through the system picker and turns its result into LocalMedia with file
 * paths.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Kept to copy picked content:// files into the cache when the result is read. */
    private static Context appContext;

    private final WeakReference<Activity> activity;

    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    /**
     * A pick among this kind of media (PictureMimeType.ofImage() and the like).
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /**
     * The media of a pick result: the PictureConfig.EXTRA_RESULT_SELECTION list when the result has
     * one, else the system picker's URIs (data or clip data), each as a file path. Empty for no
     * result.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable selection = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (selection instanceof List) {
            result.addAll((List<LocalMedia>) selection);
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(result, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addUri(result, data.getData());
        }
        return result;
    }

    private static void addUri(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            result.add(new LocalMedia(file.getAbsolutePath(), mimeOf(file.getName()), file.length()));
            return;
        }
        if (appContext == null) {
            result.add(new LocalMedia(uri.toString(), null, 0));
            return;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + result.size()
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // an unreadable pick is left out
            copy.delete();
            return;
        }
        result.add(new LocalMedia(copy.getAbsolutePath(), mimeType, copy.length()));
    }

    private static String mimeOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
    }
}
