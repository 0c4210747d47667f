package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.GlideRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * What Glide's annotation processor generates with GeneratedAppGlideModuleImpl: Glide's request
 * managers are the app's GlideRequestManager, which GlideApp.with hands out.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
