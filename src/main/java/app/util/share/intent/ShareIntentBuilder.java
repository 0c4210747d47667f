package app.util.share.intent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvelor.fentian.util.share.ShareContentType;

/**
 * Builds a share through the system's share sheet (ACTION_SEND). The content type is one of
 * ShareContentType; the title heads the app chooser.
 */
public class ShareIntentBuilder {

    private final Activity activity;
    private String contentType = ShareContentType.FILE;
    private String title;
    private String textContent;

    public ShareIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareIntentBuilder setContentType(@ShareContentType String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ShareIntentBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareIntentBuilder setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    public Share build() {
        return new Share(activity, contentType, title, textContent);
    }

    /**
     * One share, ready to hand to the system.
     */
    public static class Share {
        private final Activity activity;
        private final String contentType;
        private final String title;
        private final String textContent;

        Share(Activity activity, String contentType, String title, String textContent) {
            this.activity = activity;
            this.contentType = contentType;
            this.title = title;
            this.textContent = textContent;
        }

        /**
         * Opens the chooser of apps that take this content. A text share with no text, or a gone
         * activity, opens nothing.
         */
        public void shareBySystem() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (ShareContentType.TEXT.equals(contentType) && TextUtils.isEmpty(textContent)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(contentType);
            if (!TextUtils.isEmpty(textContent)) {
                intent.putExtra(Intent.EXTRA_TEXT, textContent);
            }
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
