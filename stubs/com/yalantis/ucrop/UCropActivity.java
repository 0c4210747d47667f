/*
 * Stand-in for uCrop 2.x (com.yalantis.ucrop): the crop screen, here a pass-through. It writes the
 * source image to the destination unchanged and returns RESULT_OK with the destination, or
 * UCrop.RESULT_ERROR with the failure. Needs a manifest entry, as the real one does.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            copy(input, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void copy(Uri input, Uri output) throws IOException {
        // file: Uris are opened as files, as the real crop screen decodes and writes them
        try (InputStream in = "file".equals(input.getScheme()) ? new java.io.FileInputStream(input.getPath())
                : getContentResolver().openInputStream(input);
             OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                     : getContentResolver().openOutputStream(output)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + (in == null ? input : output));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
