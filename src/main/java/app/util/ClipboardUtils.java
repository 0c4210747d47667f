package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalvelor.fentian.app.MsApplication;

/**
 * The system clipboard: copy text under a label, read the text of the current clip.
 */
public final class ClipboardUtils {

    private static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    public static ClipboardUtils getInstance() {
        return INSTANCE;
    }

    public void copy(String label, String text) {
        ClipboardManager cm = manager();
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text == null ? "" : text));
        }
    }

    public void copyText(String label, String text) {
        copy(label, text);
    }

    /**
     * The text of the current clip, or "" when the clipboard holds none.
     */
    public String getClipText() {
        ClipboardManager cm = manager();
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(MsApplication.getInstance());
        return text == null ? "" : text.toString();
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) MsApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
