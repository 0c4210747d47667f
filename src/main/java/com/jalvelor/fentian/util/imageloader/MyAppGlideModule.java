package com.jalvelor.fentian.util.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off scanning the manifest for older Glide modules, so only annotated modules
        // configure Glide.
        return false;
    }
}
