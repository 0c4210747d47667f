/*
 * Fills ten view fields of a TopicDetailHeaderHolder from source: the topic cover and background
 * images, the count and title text views, the paper container, the bottom header row and the
 * hot-trend list. No click handling is wired, so the binder keeps no views of its own, and unbind
 * simply nulls the same ten fields and then the target, throwing IllegalStateException if the
 * target is already gone.
 */
package app.trend.holder.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.trend.holder.TopicDetailHeaderHolder;

public class TopicDetailHeaderHolderUnbinder<T extends TopicDetailHeaderHolder> implements Unbinder {
  public T target;

  public TopicDetailHeaderHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of another class makes the Finder
    // throw, so construction stops at the first bad entry.
    target.mIvTopicCover = finder.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'mIvTopicCover'", ImageView.class);
    target.mTvContentCnt = finder.findRequiredViewAsType(source, R.id.tv_content_cnt, "field 'mTvContentCnt'", TextView.class);
    target.mTvJoinCnt = finder.findRequiredViewAsType(source, R.id.tv_join_cnt, "field 'mTvJoinCnt'", TextView.class);
    target.mTvPreviewNum = finder.findRequiredViewAsType(source, R.id.tv_preview_num, "field 'mTvPreviewNum'", TextView.class);
    target.mRlPaperContainer = finder.findRequiredViewAsType(source, R.id.rl_paper_container, "field 'mRlPaperContainer'", RelativeLayout.class);
    target.mLayoutHeaderBottom = finder.findRequiredViewAsType(source, R.id.layout_header_bottom, "field 'mLayoutHeaderBottom'", LinearLayout.class);
    target.mIvTopicBg = finder.findRequiredViewAsType(source, R.id.iv_topic_bg, "field 'mIvTopicBg'", ImageView.class);
    target.mTvTopicTitle = finder.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvMoreHot = finder.findRequiredViewAsType(source, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
    target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Must stay in step with the constructor; a field assigned there but not cleared here keeps
    // its view referenced after unbind.
    target.mIvTopicCover = null;
    target.mTvContentCnt = null;
    target.mTvJoinCnt = null;
    target.mTvPreviewNum = null;
    target.mRlPaperContainer = null;
    target.mLayoutHeaderBottom = null;
    target.mIvTopicBg = null;
    target.mTvTopicTitle = null;
    target.mTvMoreHot = null;
    target.mRecyclerHotTrend = null;

    this.target = null;
  }
}
