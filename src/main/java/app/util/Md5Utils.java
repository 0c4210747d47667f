package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of a text's UTF-8 bytes (file names of downloads,
 * passwords as the server stores them) and of a file's content (checked against the digest the
 * update answer carries).
 */
public final class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    public static String md5(String text) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A password as it is sent to the server: its MD5 digest, the same as {@link #md5(String)}.
     */
    public static String encrypt(String password) {
        return md5(password);
    }

    /**
     * The digest of the file's content, or "" when the file cannot be read.
     */
    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest digest = newDigest();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            LogUtils2.e("Md5Utils", "cannot read " + file + ": " + e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
