package app.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport codec of the HTTP API. Requests (the "data" header, the "data" query parameter,
 * form field or JSON member) and whole response bodies are sent as text that this class encodes:
 * AES/CBC/PKCS5Padding with a fresh random 16-byte IV for each message, the IV put in front of
 * the cipher text, the whole written as URL-safe Base64 without line breaks (so it can stand in a
 * query string as it is). Both directions use the one transport key below; the backend speaks the
 * same format.
 */
public final class CryptoUtil {

    /** The transport key (AES-128), kept in this one place. */
    private static final byte[] TRANSPORT_KEY = "fentian-api-2019".getBytes(StandardCharsets.UTF_8);

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final CryptoUtil INSTANCE = new CryptoUtil(TRANSPORT_KEY);

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private CryptoUtil(byte[] keyBytes) {
        this.key = new SecretKeySpec(keyBytes, "AES");
    }

    public static CryptoUtil getInstance() {
        return INSTANCE;
    }

    /** The codec for what the app sends. */
    public static CryptoUtil requestCodec() {
        return INSTANCE;
    }

    /** The codec for the response bodies the app receives. */
    public static CryptoUtil responseCodec() {
        return INSTANCE;
    }

    /** The Gson that writes the plain JSON before it is encoded (no HTML escaping). */
    public static Gson gson() {
        return GSON;
    }

    public String encrypt(String plain) {
        return encrypt(plain == null ? new byte[0] : plain.getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(byte[] plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain);
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, BASE64_FLAGS);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("transport encryption failed", e);
        }
    }

    /** Encodes request parameters as one JSON object of name to value. */
    public String encryptParams(Map<String, ?> params) {
        return encrypt(GSON.toJson(params));
    }

    /**
     * Decodes text made by {@link #encrypt(String)} back to the plain UTF-8 text.
     *
     * @throws IllegalArgumentException when the text is not in the transport format or was made
     *                                  with another key
     */
    public String decrypt(String encoded) {
        return new String(decryptBytes(encoded), StandardCharsets.UTF_8);
    }

    public byte[] decryptBytes(String encoded) {
        if (encoded == null) {
            throw new IllegalArgumentException("nothing to decrypt");
        }
        byte[] all;
        try {
            all = Base64.decode(encoded.trim(), BASE64_FLAGS);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("not transport-encoded text", e);
        }
        if (all.length < IV_LENGTH * 2 || all.length % IV_LENGTH != 0) {
            throw new IllegalArgumentException("not transport-encoded text");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, IV_LENGTH));
            return cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("transport decryption failed", e);
        }
    }
}
