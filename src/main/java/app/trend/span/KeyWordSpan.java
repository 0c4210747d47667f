/*
 * An image span whose onClick opens KeyWordListActivity with the keyword id and text given to the
 * four-argument constructor.
 */
package app.trend.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.jalvelor.fentian.ui.trend.activity.KeyWordListActivity;

public class KeyWordSpan extends ImageSpan {

    private String keyword;
    private int keywordId;

    public KeyWordSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public KeyWordSpan(Drawable b, int verticalAlignment, String keyword, int keywordId) {
        super(b, verticalAlignment);
        this.keyword = keyword;
        this.keywordId = keywordId;
    }

    public void onClick(View widget) {
        Context context = widget.getContext();
        // The cast needs the view's context to be an Activity; any other Context throws
        // ClassCastException. Spans from the two-argument constructor pass id 0 and a null
        // keyword.
        KeyWordListActivity.start((Activity)context, keywordId, keyword);
    }

}
