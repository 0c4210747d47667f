/*
 * An image span whose onClick opens TopicDetailActivity for the topicId given at construction; the
 * topic text is stored but not passed on, and the two-argument constructor leaves the id at 0.
 */
package app.trend.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.jalvelor.fentian.ui.trend.activity.TopicDetailActivity;

public class TopicSpan extends ImageSpan {

    private String topic;
    private int topicId;

    public TopicSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public TopicSpan(Drawable b, int verticalAlignment, String topic, int topicId) {
        super(b, verticalAlignment);
        this.topic = topic;
        this.topicId = topicId;
    }

    public void onClick(View widget) {
        Context context = widget.getContext();
        TopicDetailActivity.launch(context, topicId);
    }

}
