/*
 * Stand-in for the bsdiff JNI utility com.common.utils.patch.PatchUtils (origin unknown, not
 * served): applies a bsdiff patch to a file, handing on to the served pure-Java bspatch
 * io.sigpipe:jbsdiff (which reads the patch's bzip2 blocks with commons-compress).
 */
package com.common.utils.patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

import org.apache.commons.compress.compressors.CompressorException;

public final class PatchUtils {

    private PatchUtils() {
    }

    /**
     * Writes newFile, made from oldFile and the bsdiff patch patchFile. Returns 0 on success, -1 on
     * failure (a partial newFile is deleted).
     */
    public static int patch(String oldFile, String newFile, String patchFile) {
        File target = new File(newFile);
        try {
            byte[] oldBytes = Files.readAllBytes(new File(oldFile).toPath());
            byte[] patchBytes = Files.readAllBytes(new File(patchFile).toPath());
            try (OutputStream out = new FileOutputStream(target)) {
                Patch.patch(oldBytes, patchBytes, out);
            }
            return 0;
        } catch (IOException | CompressorException | InvalidHeaderException | RuntimeException e) {
            target.delete();
            return -1;
        }
    }
}
